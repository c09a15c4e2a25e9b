// Stand-in for the LT SDK's login token.
package com.lt.sdk.base.verify

class UToken
