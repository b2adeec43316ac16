// Stand-in for OPPO's HeyTap push subscription entry (only passed in lists the app ignores).
package com.heytap.mcssdk.mode;

public class SubscribeResult {
}
