/*
 * Declares a model class that carries no properties or methods.
 */
package com.mg.xyvideo.model

class NotifyBean
