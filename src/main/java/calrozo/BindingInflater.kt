package calrozo

import android.view.LayoutInflater

import app.binding.AbstractSupplierFormBinding

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the binding's one-argument inflate, which the base fragment uses to create
 * its view binding.
 */
object BindingInflater : FunctionReferenceImpl(
    1,
    AbstractSupplierFormBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/pelsara/mogi/databinding/ActivityProductCalroZoBinding;",
    0
), Function1<LayoutInflater, AbstractSupplierFormBinding> {

    override fun invoke(p0: LayoutInflater): AbstractSupplierFormBinding =
        AbstractSupplierFormBinding.inflate(p0)
}
