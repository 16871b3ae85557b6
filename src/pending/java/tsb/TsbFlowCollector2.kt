package tsb

object TsbFlowCollector2 {
    suspend fun run() {
        // Suspends for as long as the status flow keeps emitting.
        TsbSessionMonitor.tsbStatusFlow.collect(ActionListener.statusCollector)
    }
}
