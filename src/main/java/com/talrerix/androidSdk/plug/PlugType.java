/*
 * Plugin type values; the JSON loader leaves a plugin's type null.
 */
package com.talrerix.androidSdk.plug;

public enum PlugType
{
    Cwe,
    TalkingData,
    WeiXin,
    Push,;
}
