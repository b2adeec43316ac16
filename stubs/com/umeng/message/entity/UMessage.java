// Stand-in for Umeng push's message: its title, text, custom payload (JSON) and the push task id.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String custom;
    public String task_id;
}
