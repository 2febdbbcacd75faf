// Stands in for the WeChat pay SDK, which is not served: it takes a pay request (the prepay fields the backend
// made) and answers the result code that WeChat would hand back. No WeChat app is here to pay in, so every
// request answers unpaid (ERROR); only a test's own call to answerPaid makes it answer paid.
package stubs.wxpay

object WxPayApi {
    const val SUCCESS = 0
    const val ERROR = -1
    const val CANCEL = -2

    private var paid = false

    /** Only a test calls this: the requests after it answer paid. */
    fun answerPaid(paid: Boolean) {
        this.paid = paid
    }

    /** Sends the pay request; answers its result code. */
    @Suppress("UNUSED_PARAMETER")
    fun pay(appId: String, partnerId: String, prepayId: String, packageValue: String, nonceStr: String, timeStamp: String, sign: String): Int =
        if (paid && prepayId.isNotEmpty()) SUCCESS else ERROR
}
