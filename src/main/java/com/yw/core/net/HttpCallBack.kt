/*
 * Callback with one method that takes a response string on success; it declares no failure method.
 */
package com.yw.core.net

interface HttpCallBack {

    fun onSuccess(response: String)

}
