// Stands in for the Alipay SDK, which is not served: it takes the order string the backend signed and answers
// the pay result that Alipay's cashier would hand back. No cashier is here to pay in, so every order answers
// unpaid (ERROR); only a test's own call to answerPaid makes it answer paid.
package stubs.alipay

import android.app.Activity

object AliPayApi {
    const val SUCCESS = 0
    const val DEALING = 1
    const val CANCEL = 2
    const val ERROR = 3

    private var paid = false

    /** Only a test calls this: the orders after it answer paid. */
    fun answerPaid(paid: Boolean) {
        this.paid = paid
    }

    /** Opens the cashier for the order over [activity]; answers the pay result. */
    @Suppress("UNUSED_PARAMETER")
    fun pay(activity: Activity, orderInfo: String): Int = if (paid && orderInfo.isNotEmpty()) SUCCESS else ERROR
}
