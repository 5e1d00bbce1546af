package com.syvazo.baduanjin.country;

import java.io.Serializable;

/**
 * 保存搜索国家用的令牌
 * 
 */
public class CountrySortToken implements Serializable {
	  /** 简拼:例如：张三->zs **/
	  public String simpleSpell = "";
	  /** 全拼:例如：张三->zhangsan **/
	  public String wholeSpell = "";

	  /** 中文：例如：张三->张三 **/
	  public String chName = "";
}
