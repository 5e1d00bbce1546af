package com.syvazo.baduanjin.models.event;

/**
 * Posted when a WeChat or QQ share comes back successful.
 */
public class EventShareSuccess {
}
