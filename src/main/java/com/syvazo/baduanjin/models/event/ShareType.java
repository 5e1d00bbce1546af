package com.syvazo.baduanjin.models.event;

/**
 * The share channels of the share sheet.
 */
public enum ShareType {
    qq, weixin, weixinquan, qqzone
}
