package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Parent of the abstract bindings here. Their layouts observe no fields, and a binding with a
 * variable overrides setVariable.
 */
public abstract class BaseBinding extends ViewDataBinding {

  protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
