/*
 * Bundles one value per avatar slot, from background through mouth, into one object.
 */
package com.almelor.cassava.module.avatar.bean

data class Components(
    val background: Background,
    val clothing: Clothing,
    val ear: Ear,
    val eyes: Eyes,
    val face: Face,
    val forehead: Forehead,
    val mask: Mask,
    val mouth: Mouth
)
