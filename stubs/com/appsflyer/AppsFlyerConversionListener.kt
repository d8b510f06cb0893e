// Stand-in for the AppsFlyer SDK's conversion listener type, which no registry here serves;
// nothing calls its callbacks, so it has no members.
package com.appsflyer

interface AppsFlyerConversionListener
