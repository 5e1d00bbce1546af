// Stands in for com.hpplay.sdk.source.bean.CastBean of the Lebo (hpplay) TV-casting SDK, which no registry serves: the cast a player
// callback is about (the app reads nothing from it).
package com.hpplay.sdk.source.bean;

public class CastBean {
}
