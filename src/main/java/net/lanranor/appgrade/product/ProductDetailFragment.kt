/*
 * Product detail screen; newInstance stores the id and event as arguments for loading the product
 * row.
 */
package net.lanranor.appgrade.product

import net.lanranor.util.DetailFragment
import net.lanranor.util.withObject

class ProductDetailFragment : DetailFragment("product") {
    companion object {
        fun newInstance(objectId: Long, eventSlug: String) = ProductDetailFragment().withObject(objectId, eventSlug)
    }
}
