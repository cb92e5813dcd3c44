/*
 * Supplies the view binding inflater for CalroZoFragment by calling
 * AbstractSupplierFormBinding.inflate.
 */
package calrozo

import android.view.LayoutInflater

import app.binding.AbstractSupplierFormBinding

object BindingInflater : Function1<LayoutInflater, AbstractSupplierFormBinding> {

    override fun invoke(p0: LayoutInflater): AbstractSupplierFormBinding =
        AbstractSupplierFormBinding.inflate(p0)
}
