/*
 * Mutable static defaults: a calling code, a default country name and two key strings.
 */
package com.hjq.tangNet.mvp;

public class CountryDefaults {
  public static String callingCode = "86";
  public static String defaultCountryCodeKey = "default_country_code";
  public static String defaultCountryName = "default_country_name";
  public static String defaultCountry = "中国";
}
