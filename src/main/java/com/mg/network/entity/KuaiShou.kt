/*
 * Declares an empty class with no properties, parameters or methods.
 */
package com.mg.network.entity

class KuaiShou
