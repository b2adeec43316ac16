package com.mg.network.entity

class QuTouTiao
