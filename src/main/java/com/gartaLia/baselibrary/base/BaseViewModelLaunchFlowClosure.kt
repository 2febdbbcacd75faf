package com.gartalia.baselibrary.base

import kotlinx.coroutines.flow.FlowCollector

class BaseViewModelLaunchFlowClosure<T>(
    val block: suspend () -> T
) : suspend FlowCollector<T>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        collector.emit(block())
    }
}
