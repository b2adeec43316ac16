/*
 * Declares a model class with no properties, methods or state.
 */
package com.mg.xyvideo.model

class CommentWithReply
