// Stand-in for the dedao base library's LiveData result model: a success with data or a failure with its cause.
package com.dedao.libbase.mvvmlivedata

sealed class LiveDataModel<out T>

class LiveDataSuccess<out T>(val data: T) : LiveDataModel<T>()

class LiveDataFailure(val throwable: Throwable) : LiveDataModel<Nothing>()
