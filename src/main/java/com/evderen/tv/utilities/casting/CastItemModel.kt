/*
 * Describes one listed cast device; device holds the underlying object as Any.
 */
package com.evderen.tv.utilities.casting

data class CastItemModel(
         var title : String ,
         var type : CastType ,
         var device : Any ,
         var id : String)
