// Stand-in for the LT SDK's signed-in user.
package com.lt.sdk.base.model

class UserInfo
