/*
 * Generic callback interface that passes a single value of type T to its implementer through back.
 */
package com.gartalia.baselibrary.utils.file

interface OnTListener<T> {
    fun back(t : T)
}
