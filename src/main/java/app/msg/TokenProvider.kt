/*
 * Supplies temporary storage credentials by requesting them from the app's backend and mapping the
 * returned JSON fields into an OSSFederationToken.
 */
package app.msg

import app.network.services.ServiceLocator
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken

@Suppress("DEPRECATION")
class TokenProvider : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        // execute() is a blocking network call that runs on whichever thread the SDK asks for a
        // token from.
        val response = ServiceLocator().mService.getOssToken().execute()
        val data = response.body()?.data
        // A missing body or data yields null, and a missing or non-string field is caught and also
        // yields null.
        return try {
            data?.run {
                OSSFederationToken(get("akId").asString, get("akSecret").asString, get("token").asString, get("expiration").asString)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
