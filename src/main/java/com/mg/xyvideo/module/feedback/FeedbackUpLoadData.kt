/*
 * An empty class that carries no fields, methods or data.
 */
package com.mg.xyvideo.module.feedback

class FeedbackUpLoadData
