/*
 * Declares an empty model class with no properties or behaviour.
 */
package com.mg.xyvideo.model

class AnonymousUserBean
