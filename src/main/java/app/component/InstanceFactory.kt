package app.component

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/** Firebase's component factory, under the app's names. */
typealias InstanceFactory = ComponentFactory<Any>

typealias ScopedContainer = ComponentContainer
