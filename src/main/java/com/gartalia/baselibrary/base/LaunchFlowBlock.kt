/*
 * Runs the suspend function once and emits its single result to the flow collector.
 */
package com.gartalia.baselibrary.base

import kotlinx.coroutines.flow.FlowCollector

class LaunchFlowBlock<T>(
    val block: suspend () -> T
) : suspend FlowCollector<T>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        collector.emit(block())
    }
}
