/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * count as the same observer when removing or de-duplicating.
 */
package com.fendario.vetfacilbrasil.products

import androidx.lifecycle.Observer

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ProductDrugDetailFragmentObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T): Unit = function.invoke(value)

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
        this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function1<T, Unit> =
        function
}
