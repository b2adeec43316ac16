/*
 * Builds a "withdry_click" event on top of AdBuilder, with chained setters that store source, type
 * and money as string params.
 */
package com.mg.xyvideo.point

class WithDrawBuilder : AdBuilder("withdry_click") {

    fun setSource(source:Int):WithDrawBuilder{
        params.put("source",source.toString())
        return this
    }

    fun setType(type:String):WithDrawBuilder{
        params.put("type",type)
        return this
    }

    fun setMoney(money:String):WithDrawBuilder{
        params.put("money",money)
        return this
    }

}
