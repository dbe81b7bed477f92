/*
 * Builds a fixed lookup table from string keys, all starting with "wi_", to one-character strings
 * whose code points lie between U+F000 and U+F0EB, and exposes it through one static lookup. A
 * static initializer fills one private HashMap once, when the class is first initialized. After
 * that, get only reads the map, so a caller makes no setup call first and no state changes after
 * loading. Keys fall into groups: named conditions, moon phases, clock hours, directions,
 * wind-force steps, and several tables keyed by a source's condition code (prefixes wi_yahoo_,
 * wi_forecast_io_, wi_wmo4680_, wi_owm_, wi_wu_). A caller builds the full key string, passes it
 * to get, and receives either the character or null.
 */
package ru.torteza.skin.smoke.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers use WeatherType.get directly and an instance would hold
 * nothing. The headings that group the put calls below are layout only: the HashMap keeps no order
 * or sections, and a lookup depends on nothing but the exact key string.
 */
public class WeatherType {

    private static final Map<String, String> codeWeatherTypes = new HashMap<String, String>();

    static {
        // The static block runs once, during class initialization, and the JVM finishes it before
        // another thread's call to get can proceed, so readers see the full table. HashMap.put
        // replaces the value when a key is put a second time. If a line repeating an earlier key
        // were added, the later line would win without any error; the order of distinct keys does
        // not matter.
        codeWeatherTypes.put("wi_day_sunny", "\uf00d");
        codeWeatherTypes.put("wi_day_cloudy", "\uf002");
        codeWeatherTypes.put("wi_day_cloudy_gusts", "\uf000");
        codeWeatherTypes.put("wi_day_cloudy_windy", "\uf001");
        codeWeatherTypes.put("wi_day_fog", "\uf003");
        codeWeatherTypes.put("wi_day_hail", "\uf004");
        codeWeatherTypes.put("wi_day_haze", "\uf0b6");
        codeWeatherTypes.put("wi_day_lightning", "\uf005");
        codeWeatherTypes.put("wi_day_rain", "\uf008");
        codeWeatherTypes.put("wi_day_rain_mix", "\uf006");
        codeWeatherTypes.put("wi_day_rain_wind", "\uf007");
        codeWeatherTypes.put("wi_day_showers", "\uf009");
        codeWeatherTypes.put("wi_day_sleet", "\uf0b2");
        codeWeatherTypes.put("wi_day_sleet_storm", "\uf068");
        codeWeatherTypes.put("wi_day_snow", "\uf00a");
        codeWeatherTypes.put("wi_day_snow_thunderstorm", "\uf06b");
        codeWeatherTypes.put("wi_day_snow_wind", "\uf065");
        codeWeatherTypes.put("wi_day_sprinkle", "\uf00b");
        codeWeatherTypes.put("wi_day_storm_showers", "\uf00e");
        codeWeatherTypes.put("wi_day_sunny_overcast", "\uf00c");
        codeWeatherTypes.put("wi_day_thunderstorm", "\uf010");
        codeWeatherTypes.put("wi_day_windy", "\uf085");
        // wi_solar_eclipse and wi_hot sit under the day heading without a "day" part. This shows
        // that position in the block means nothing to get; a caller must match the key text
        // itself.
        codeWeatherTypes.put("wi_solar_eclipse", "\uf06e");
        codeWeatherTypes.put("wi_hot", "\uf072");
        codeWeatherTypes.put("wi_day_cloudy_high", "\uf07d");
        codeWeatherTypes.put("wi_day_light_wind", "\uf0c4");


        // Night
        codeWeatherTypes.put("wi_night_clear", "\uf02e");
        codeWeatherTypes.put("wi_night_alt_cloudy", "\uf086");
        codeWeatherTypes.put("wi_night_alt_cloudy_gusts", "\uf022");
        codeWeatherTypes.put("wi_night_alt_cloudy_windy", "\uf023");
        codeWeatherTypes.put("wi_night_alt_hail", "\uf024");
        codeWeatherTypes.put("wi_night_alt_lightning", "\uf025");
        codeWeatherTypes.put("wi_night_alt_rain", "\uf028");
        codeWeatherTypes.put("wi_night_alt_rain_mix", "\uf026");
        codeWeatherTypes.put("wi_night_alt_rain_wind", "\uf027");
        codeWeatherTypes.put("wi_night_alt_showers", "\uf029");
        codeWeatherTypes.put("wi_night_alt_sleet", "\uf0b4");
        codeWeatherTypes.put("wi_night_alt_sleet_storm", "\uf06a");
        codeWeatherTypes.put("wi_night_alt_snow", "\uf02a");
        codeWeatherTypes.put("wi_night_alt_snow_thunderstorm", "\uf06d");
        codeWeatherTypes.put("wi_night_alt_snow_wind", "\uf067");
        codeWeatherTypes.put("wi_night_alt_sprinkle", "\uf02b");
        codeWeatherTypes.put("wi_night_alt_storm_showers", "\uf02c");
        codeWeatherTypes.put("wi_night_alt_thunderstorm", "\uf02d");
        codeWeatherTypes.put("wi_night_cloudy", "\uf031");
        codeWeatherTypes.put("wi_night_cloudy_gusts", "\uf02f");
        codeWeatherTypes.put("wi_night_cloudy_windy", "\uf030");
        codeWeatherTypes.put("wi_night_fog", "\uf04a");
        codeWeatherTypes.put("wi_night_hail", "\uf032");
        codeWeatherTypes.put("wi_night_lightning", "\uf033");
        codeWeatherTypes.put("wi_night_partly_cloudy", "\uf083");
        codeWeatherTypes.put("wi_night_rain", "\uf036");
        codeWeatherTypes.put("wi_night_rain_mix", "\uf034");
        codeWeatherTypes.put("wi_night_rain_wind", "\uf035");
        codeWeatherTypes.put("wi_night_showers", "\uf037");
        codeWeatherTypes.put("wi_night_sleet", "\uf0b3");
        codeWeatherTypes.put("wi_night_sleet_storm", "\uf069");
        codeWeatherTypes.put("wi_night_snow", "\uf038");
        codeWeatherTypes.put("wi_night_snow_thunderstorm", "\uf06c");
        codeWeatherTypes.put("wi_night_snow_wind", "\uf066");
        codeWeatherTypes.put("wi_night_sprinkle", "\uf039");
        codeWeatherTypes.put("wi_night_storm_showers", "\uf03a");
        codeWeatherTypes.put("wi_night_thunderstorm", "\uf03b");
        codeWeatherTypes.put("wi_lunar_eclipse", "\uf070");
        codeWeatherTypes.put("wi_stars", "\uf077");
        codeWeatherTypes.put("wi_storm_showers", "\uf01d");
        codeWeatherTypes.put("wi_thunderstorm", "\uf01e");
        codeWeatherTypes.put("wi_night_alt_cloudy_high", "\uf07e");
        codeWeatherTypes.put("wi_night_cloudy_high", "\uf080");
        codeWeatherTypes.put("wi_night_alt_partly_cloudy", "\uf081");



        // Day/Night independent icons
        codeWeatherTypes.put("wi_cloud", "\uf041");
        codeWeatherTypes.put("wi_cloudy", "\uf013");
        codeWeatherTypes.put("wi_cloudy_gusts", "\uf011");
        codeWeatherTypes.put("wi_cloudy_windy", "\uf012");
        codeWeatherTypes.put("wi_fog", "\uf014");
        codeWeatherTypes.put("wi_hail", "\uf015");
        codeWeatherTypes.put("wi_rain", "\uf019");
        codeWeatherTypes.put("wi_rain_mix", "\uf017");
        codeWeatherTypes.put("wi_rain_wind", "\uf018");
        codeWeatherTypes.put("wi_showers", "\uf01a");
        codeWeatherTypes.put("wi_sleet", "\uf0b5");
        codeWeatherTypes.put("wi_snow", "\uf01b");
        codeWeatherTypes.put("wi_sprinkle", "\uf01c");
        codeWeatherTypes.put("wi_snow_wind", "\uf064");
        codeWeatherTypes.put("wi_smog", "\uf074");
        codeWeatherTypes.put("wi_smoke", "\uf062");
        codeWeatherTypes.put("wi_lightning", "\uf016");
        codeWeatherTypes.put("wi_raindrops", "\uf04e");
        codeWeatherTypes.put("wi_raindrop", "\uf078");
        codeWeatherTypes.put("wi_dust", "\uf063");
        codeWeatherTypes.put("wi_snowflake_cold", "\uf076");
        codeWeatherTypes.put("wi_windy", "\uf021");
        codeWeatherTypes.put("wi_strong_wind", "\uf050");
        codeWeatherTypes.put("wi_sandstorm", "\uf082");
        codeWeatherTypes.put("wi_earthquake", "\uf0c6");
        codeWeatherTypes.put("wi_fire", "\uf0c7");
        codeWeatherTypes.put("wi_flood", "\uf07c");
        codeWeatherTypes.put("wi_meteor", "\uf071");
        codeWeatherTypes.put("wi_tsunami", "\uf0c5");
        codeWeatherTypes.put("wi_volcano", "\uf0c8");
        codeWeatherTypes.put("wi_hurricane", "\uf073");
        codeWeatherTypes.put("wi_tornado", "\uf056");
        codeWeatherTypes.put("wi_small_craft_advisory", "\uf0cc");
        codeWeatherTypes.put("wi_gale_warning", "\uf0cd");
        codeWeatherTypes.put("wi_storm_warning", "\uf0ce");
        codeWeatherTypes.put("wi_hurricane_warning", "\uf0cf");
        codeWeatherTypes.put("wi_wind_direction", "\uf0b1");
        codeWeatherTypes.put("wi_alien", "\uf075");
        // wi_celsius, wi_fahrenheit and wi_degrees are units rather than conditions. Because they
        // share the same map, get serves display characters of any kind, not just weather states.
        codeWeatherTypes.put("wi_celsius", "\uf03c");
        codeWeatherTypes.put("wi_fahrenheit", "\uf045");
        codeWeatherTypes.put("wi_degrees", "\uf042");
        codeWeatherTypes.put("wi_thermometer", "\uf055");
        codeWeatherTypes.put("wi_thermometer_exterior", "\uf053");
        codeWeatherTypes.put("wi_thermometer_internal", "\uf054");
        codeWeatherTypes.put("wi_cloud_down", "\uf03d");
        codeWeatherTypes.put("wi_cloud_up", "\uf040");
        codeWeatherTypes.put("wi_cloud_refresh", "\uf03e");
        codeWeatherTypes.put("wi_horizon", "\uf047");
        codeWeatherTypes.put("wi_horizon_alt", "\uf046");
        codeWeatherTypes.put("wi_sunrise", "\uf051");
        codeWeatherTypes.put("wi_sunset", "\uf052");
        codeWeatherTypes.put("wi_moonrise", "\uf0c9");
        codeWeatherTypes.put("wi_moonset", "\uf0ca");
        codeWeatherTypes.put("wi_refresh", "\uf04c");
        codeWeatherTypes.put("wi_refresh_alt", "\uf04b");
        codeWeatherTypes.put("wi_umbrella", "\uf084");
        codeWeatherTypes.put("wi_barometer", "\uf079");
        codeWeatherTypes.put("wi_humidity", "\uf07a");
        // A key exists for wi_na, but get does not fall back to it: an unknown key returns null. A
        // caller that wants this character as a placeholder has to request it by name after get
        // returns null.
        codeWeatherTypes.put("wi_na", "\uf07b");
        codeWeatherTypes.put("wi_train", "\uf0cb");

        // moon phase icons
        codeWeatherTypes.put("wi_moon_new", "\uf095");
        codeWeatherTypes.put("wi_moon_waxing_crescent_1", "\uf096");
        codeWeatherTypes.put("wi_moon_waxing_crescent_2", "\uf097");
        codeWeatherTypes.put("wi_moon_waxing_crescent_3", "\uf098");
        codeWeatherTypes.put("wi_moon_waxing_crescent_4", "\uf099");
        codeWeatherTypes.put("wi_moon_waxing_crescent_5", "\uf09a");
        codeWeatherTypes.put("wi_moon_waxing_crescent_6", "\uf09b");
        codeWeatherTypes.put("wi_moon_first_quarter", "\uf09c");
        codeWeatherTypes.put("wi_moon_waxing_gibbous_1", "\uf09d");
        codeWeatherTypes.put("wi_moon_waxing_gibbous_2", "\uf09e");
        codeWeatherTypes.put("wi_moon_waxing_gibbous_3", "\uf09f");
        codeWeatherTypes.put("wi_moon_waxing_gibbous_4", "\uf0a0");
        codeWeatherTypes.put("wi_moon_waxing_gibbous_5", "\uf0a1");
        codeWeatherTypes.put("wi_moon_waxing_gibbous_6", "\uf0a2");
        codeWeatherTypes.put("wi_moon_full", "\uf0a3");
        codeWeatherTypes.put("wi_moon_waning_gibbous_1", "\uf0a4");
        codeWeatherTypes.put("wi_moon_waning_gibbous_2", "\uf0a5");
        codeWeatherTypes.put("wi_moon_waning_gibbous_3", "\uf0a6");
        codeWeatherTypes.put("wi_moon_waning_gibbous_4", "\uf0a7");
        codeWeatherTypes.put("wi_moon_waning_gibbous_5", "\uf0a8");
        codeWeatherTypes.put("wi_moon_waning_gibbous_6", "\uf0a9");
        codeWeatherTypes.put("wi_moon_third_quarter", "\uf0aa");
        codeWeatherTypes.put("wi_moon_waning_crescent_1", "\uf0ab");
        codeWeatherTypes.put("wi_moon_waning_crescent_2", "\uf0ac");
        codeWeatherTypes.put("wi_moon_waning_crescent_3", "\uf0ad");
        codeWeatherTypes.put("wi_moon_waning_crescent_4", "\uf0ae");
        codeWeatherTypes.put("wi_moon_waning_crescent_5", "\uf0af");
        codeWeatherTypes.put("wi_moon_waning_crescent_6", "\uf0b0");
        codeWeatherTypes.put("wi_moon_alt_new", "\uf0eb");
        codeWeatherTypes.put("wi_moon_alt_waxing_crescent_1", "\uf0d0");
        codeWeatherTypes.put("wi_moon_alt_waxing_crescent_2", "\uf0d1");
        codeWeatherTypes.put("wi_moon_alt_waxing_crescent_3", "\uf0d2");
        codeWeatherTypes.put("wi_moon_alt_waxing_crescent_4", "\uf0d3");
        codeWeatherTypes.put("wi_moon_alt_waxing_crescent_5", "\uf0d4");
        codeWeatherTypes.put("wi_moon_alt_waxing_crescent_6", "\uf0d5");
        codeWeatherTypes.put("wi_moon_alt_first_quarter", "\uf0d6");
        codeWeatherTypes.put("wi_moon_alt_waxing_gibbous_1", "\uf0d7");
        codeWeatherTypes.put("wi_moon_alt_waxing_gibbous_2", "\uf0d8");
        codeWeatherTypes.put("wi_moon_alt_waxing_gibbous_3", "\uf0d9");
        codeWeatherTypes.put("wi_moon_alt_waxing_gibbous_4", "\uf0da");
        codeWeatherTypes.put("wi_moon_alt_waxing_gibbous_5", "\uf0db");
        codeWeatherTypes.put("wi_moon_alt_waxing_gibbous_6", "\uf0dc");
        codeWeatherTypes.put("wi_moon_alt_full", "\uf0dd");
        codeWeatherTypes.put("wi_moon_alt_waning_gibbous_1", "\uf0de");
        codeWeatherTypes.put("wi_moon_alt_waning_gibbous_2", "\uf0df");
        codeWeatherTypes.put("wi_moon_alt_waning_gibbous_3", "\uf0e0");
        codeWeatherTypes.put("wi_moon_alt_waning_gibbous_4", "\uf0e1");
        codeWeatherTypes.put("wi_moon_alt_waning_gibbous_5", "\uf0e2");
        codeWeatherTypes.put("wi_moon_alt_waning_gibbous_6", "\uf0e3");
        codeWeatherTypes.put("wi_moon_alt_third_quarter", "\uf0e4");
        codeWeatherTypes.put("wi_moon_alt_waning_crescent_1", "\uf0e5");
        codeWeatherTypes.put("wi_moon_alt_waning_crescent_2", "\uf0e6");
        codeWeatherTypes.put("wi_moon_alt_waning_crescent_3", "\uf0e7");
        codeWeatherTypes.put("wi_moon_alt_waning_crescent_4", "\uf0e8");
        codeWeatherTypes.put("wi_moon_alt_waning_crescent_5", "\uf0e9");
        codeWeatherTypes.put("wi_moon_alt_waning_crescent_6", "\uf0ea");
        // wi_moon_0 through wi_moon_27 repeat the named set by index: wi_moon_n maps to U+F095
        // plus n. For example, wi_moon_10 gives 0xF095 + 10 = 0xF09F, the same value as
        // wi_moon_waxing_gibbous_3, and wi_moon_14 equals wi_moon_full. The index is part of the
        // key string, so a caller must write an integer from 0 to 27 with no padding; "wi_moon_07"
        // or "wi_moon_28" returns null.
        codeWeatherTypes.put("wi_moon_0", "\uf095");
        codeWeatherTypes.put("wi_moon_1", "\uf096");
        codeWeatherTypes.put("wi_moon_2", "\uf097");
        codeWeatherTypes.put("wi_moon_3", "\uf098");
        codeWeatherTypes.put("wi_moon_4", "\uf099");
        codeWeatherTypes.put("wi_moon_5", "\uf09a");
        codeWeatherTypes.put("wi_moon_6", "\uf09b");
        codeWeatherTypes.put("wi_moon_7", "\uf09c");
        codeWeatherTypes.put("wi_moon_8", "\uf09d");
        codeWeatherTypes.put("wi_moon_9", "\uf09e");
        codeWeatherTypes.put("wi_moon_10", "\uf09f");
        codeWeatherTypes.put("wi_moon_11", "\uf0a0");
        codeWeatherTypes.put("wi_moon_12", "\uf0a1");
        codeWeatherTypes.put("wi_moon_13", "\uf0a2");
        codeWeatherTypes.put("wi_moon_14", "\uf0a3");
        codeWeatherTypes.put("wi_moon_15", "\uf0a4");
        codeWeatherTypes.put("wi_moon_16", "\uf0a5");
        codeWeatherTypes.put("wi_moon_17", "\uf0a6");
        codeWeatherTypes.put("wi_moon_18", "\uf0a7");
        codeWeatherTypes.put("wi_moon_19", "\uf0a8");
        codeWeatherTypes.put("wi_moon_20", "\uf0a9");
        codeWeatherTypes.put("wi_moon_21", "\uf0aa");
        codeWeatherTypes.put("wi_moon_22", "\uf0ab");
        codeWeatherTypes.put("wi_moon_23", "\uf0ac");
        codeWeatherTypes.put("wi_moon_24", "\uf0ad");
        codeWeatherTypes.put("wi_moon_25", "\uf0ae");
        codeWeatherTypes.put("wi_moon_26", "\uf0af");
        codeWeatherTypes.put("wi_moon_27", "\uf0b0");

        // time
        codeWeatherTypes.put("wi_time_1", "\uf08a");
        codeWeatherTypes.put("wi_time_2", "\uf08b");
        codeWeatherTypes.put("wi_time_3", "\uf08c");
        codeWeatherTypes.put("wi_time_4", "\uf08d");
        codeWeatherTypes.put("wi_time_5", "\uf08e");
        codeWeatherTypes.put("wi_time_6", "\uf08f");
        codeWeatherTypes.put("wi_time_7", "\uf090");
        codeWeatherTypes.put("wi_time_8", "\uf091");
        codeWeatherTypes.put("wi_time_9", "\uf092");
        codeWeatherTypes.put("wi_time_10", "\uf093");
        codeWeatherTypes.put("wi_time_11", "\uf094");
        codeWeatherTypes.put("wi_time_12", "\uf089");

        // compass directions
        codeWeatherTypes.put("wi_direction_up", "\uf058");
        codeWeatherTypes.put("wi_direction_up_right", "\uf057");
        codeWeatherTypes.put("wi_direction_right", "\uf04d");
        codeWeatherTypes.put("wi_direction_down_right", "\uf088");
        codeWeatherTypes.put("wi_direction_down", "\uf044");
        codeWeatherTypes.put("wi_direction_down_left", "\uf043");
        codeWeatherTypes.put("wi_direction_left", "\uf048");
        codeWeatherTypes.put("wi_direction_up_left", "\uf087");

        // Wind indication icons (base on beaufort scale)
        // Unicode value as decimal and hex
        codeWeatherTypes.put("wi_wind_beaufort_0", "\uf0b7"); //61623  0xf0b7
        // Force n from 0 to 12 maps to U+F0B7 plus n, so force 4 gives 0xF0B7 + 4 = 0xF0BB. The
        // highest key is wi_wind_beaufort_12. A computed force above 12, or a negative one, builds
        // a key that get answers with null, so a caller should clamp to 0..12 before looking up.
        codeWeatherTypes.put("wi_wind_beaufort_1", "\uf0b8"); //61624  0xf0b8
        codeWeatherTypes.put("wi_wind_beaufort_2", "\uf0b9"); //61625  0xf0b9
        codeWeatherTypes.put("wi_wind_beaufort_3", "\uf0ba"); //61626  0xf0ba
        codeWeatherTypes.put("wi_wind_beaufort_4", "\uf0bb"); //61627  0xf0bb
        codeWeatherTypes.put("wi_wind_beaufort_5", "\uf0bc"); //61628  0xf0bc
        codeWeatherTypes.put("wi_wind_beaufort_6", "\uf0bd"); //61629  0xf0bd
        codeWeatherTypes.put("wi_wind_beaufort_7", "\uf0be"); //61630  0xf0be
        codeWeatherTypes.put("wi_wind_beaufort_8", "\uf0bf"); //61631  0xf0bf
        codeWeatherTypes.put("wi_wind_beaufort_9", "\uf0c0"); //61632  0xf0c0
        codeWeatherTypes.put("wi_wind_beaufort_10", "\uf0c1"); //61633  0xf0c1
        codeWeatherTypes.put("wi_wind_beaufort_11", "\uf0c2"); //61634  0xf0c2
        codeWeatherTypes.put("wi_wind_beaufort_12", "\uf0c3"); //61635  0xf0c3



        // Map yahoo codes to icons
        codeWeatherTypes.put("wi_yahoo_0", "\uf056");
        codeWeatherTypes.put("wi_yahoo_1", "\uf00e");
        codeWeatherTypes.put("wi_yahoo_2", "\uf073");
        codeWeatherTypes.put("wi_yahoo_3", "\uf01e");
        codeWeatherTypes.put("wi_yahoo_4", "\uf01e");
        codeWeatherTypes.put("wi_yahoo_5", "\uf017");
        codeWeatherTypes.put("wi_yahoo_6", "\uf017");
        codeWeatherTypes.put("wi_yahoo_7", "\uf017");
        codeWeatherTypes.put("wi_yahoo_8", "\uf015");
        codeWeatherTypes.put("wi_yahoo_9", "\uf01a");
        codeWeatherTypes.put("wi_yahoo_10", "\uf015");
        codeWeatherTypes.put("wi_yahoo_11", "\uf01a");
        codeWeatherTypes.put("wi_yahoo_12", "\uf01a");
        codeWeatherTypes.put("wi_yahoo_13", "\uf01b");
        codeWeatherTypes.put("wi_yahoo_14", "\uf00a");
        codeWeatherTypes.put("wi_yahoo_15", "\uf064");
        codeWeatherTypes.put("wi_yahoo_16", "\uf01b");
        codeWeatherTypes.put("wi_yahoo_17", "\uf015");
        codeWeatherTypes.put("wi_yahoo_18", "\uf017");
        codeWeatherTypes.put("wi_yahoo_19", "\uf063");
        codeWeatherTypes.put("wi_yahoo_20", "\uf014");
        codeWeatherTypes.put("wi_yahoo_21", "\uf021");
        codeWeatherTypes.put("wi_yahoo_22", "\uf062");
        codeWeatherTypes.put("wi_yahoo_23", "\uf050");
        codeWeatherTypes.put("wi_yahoo_24", "\uf050");
        codeWeatherTypes.put("wi_yahoo_25", "\uf076");
        codeWeatherTypes.put("wi_yahoo_26", "\uf013");
        codeWeatherTypes.put("wi_yahoo_27", "\uf031");
        codeWeatherTypes.put("wi_yahoo_28", "\uf002");
        codeWeatherTypes.put("wi_yahoo_29", "\uf031");
        codeWeatherTypes.put("wi_yahoo_30", "\uf002");
        codeWeatherTypes.put("wi_yahoo_31", "\uf02e");
        codeWeatherTypes.put("wi_yahoo_32", "\uf00d");
        codeWeatherTypes.put("wi_yahoo_33", "\uf083");
        codeWeatherTypes.put("wi_yahoo_34", "\uf00c");
        codeWeatherTypes.put("wi_yahoo_35", "\uf017");
        codeWeatherTypes.put("wi_yahoo_36", "\uf072");
        codeWeatherTypes.put("wi_yahoo_37", "\uf00e");
        codeWeatherTypes.put("wi_yahoo_38", "\uf00e");
        codeWeatherTypes.put("wi_yahoo_39", "\uf00e");
        codeWeatherTypes.put("wi_yahoo_40", "\uf01a");
        codeWeatherTypes.put("wi_yahoo_41", "\uf064");
        codeWeatherTypes.put("wi_yahoo_42", "\uf01b");
        codeWeatherTypes.put("wi_yahoo_43", "\uf064");
        codeWeatherTypes.put("wi_yahoo_44", "\uf00c");
        codeWeatherTypes.put("wi_yahoo_45", "\uf00e");
        codeWeatherTypes.put("wi_yahoo_46", "\uf01b");
        codeWeatherTypes.put("wi_yahoo_47", "\uf00e");
        codeWeatherTypes.put("wi_yahoo_3200", "\uf077");




        // Map forecast.io icon codes to icons
        codeWeatherTypes.put("wi_forecast_io_clear_day", "\uf00d");
        codeWeatherTypes.put("wi_forecast_io_clear_night", "\uf02e");
        codeWeatherTypes.put("wi_forecast_io_rain", "\uf019");
        codeWeatherTypes.put("wi_forecast_io_snow", "\uf01b");
        codeWeatherTypes.put("wi_forecast_io_sleet", "\uf0b5");
        codeWeatherTypes.put("wi_forecast_io_wind", "\uf050");
        codeWeatherTypes.put("wi_forecast_io_fog", "\uf014");
        codeWeatherTypes.put("wi_forecast_io_cloudy", "\uf013");
        codeWeatherTypes.put("wi_forecast_io_partly_cloudy_day", "\uf002");
        codeWeatherTypes.put("wi_forecast_io_partly_cloudy_night", "\uf031");
        codeWeatherTypes.put("wi_forecast_io_hail", "\uf015");
        codeWeatherTypes.put("wi_forecast_io_thunderstorm", "\uf01e");
        codeWeatherTypes.put("wi_forecast_io_tornado", "\uf056");


        // Map WMO4680 codex to icons
        codeWeatherTypes.put("wi_wmo4680_0", "\uf055");
        codeWeatherTypes.put("wi_wmo4680_00", "\uf055");
        codeWeatherTypes.put("wi_wmo4680_1", "\uf013");
        codeWeatherTypes.put("wi_wmo4680_01", "\uf013");
        codeWeatherTypes.put("wi_wmo4680_2", "\uf055");
        codeWeatherTypes.put("wi_wmo4680_02", "\uf055");
        codeWeatherTypes.put("wi_wmo4680_3", "\uf013");
        codeWeatherTypes.put("wi_wmo4680_03", "\uf013");
        codeWeatherTypes.put("wi_wmo4680_4", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_04", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_5", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_05", "\uf014");
        // Not every number in 0..99 has a key. There is nothing for 6 to 9, 13 to 17, 19, 36 to
        // 39, 49, 59, 69, 79, 88, 97 or 98, and get returns null for those, e.g. for
        // wi_wmo4680_13.
        codeWeatherTypes.put("wi_wmo4680_10", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_11", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_12", "\uf016");
        codeWeatherTypes.put("wi_wmo4680_18", "\uf050");
        codeWeatherTypes.put("wi_wmo4680_20", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_21", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_22", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_23", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_24", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_25", "\uf015");
        codeWeatherTypes.put("wi_wmo4680_26", "\uf01e");
        codeWeatherTypes.put("wi_wmo4680_27", "\uf063");
        codeWeatherTypes.put("wi_wmo4680_28", "\uf063");
        codeWeatherTypes.put("wi_wmo4680_29", "\uf063");
        codeWeatherTypes.put("wi_wmo4680_30", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_31", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_32", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_33", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_34", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_35", "\uf014");
        codeWeatherTypes.put("wi_wmo4680_40", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_41", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_42", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_43", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_44", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_45", "\uf015");
        codeWeatherTypes.put("wi_wmo4680_46", "\uf015");
        codeWeatherTypes.put("wi_wmo4680_47", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_48", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_50", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_51", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_52", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_53", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_54", "\uf076");
        codeWeatherTypes.put("wi_wmo4680_55", "\uf076");
        codeWeatherTypes.put("wi_wmo4680_56", "\uf076");
        codeWeatherTypes.put("wi_wmo4680_57", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_58", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_60", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_61", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_62", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_63", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_64", "\uf015");
        codeWeatherTypes.put("wi_wmo4680_65", "\uf015");
        codeWeatherTypes.put("wi_wmo4680_66", "\uf015");
        codeWeatherTypes.put("wi_wmo4680_67", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_68", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_70", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_71", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_72", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_73", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_74", "\uf076");
        codeWeatherTypes.put("wi_wmo4680_75", "\uf076");
        codeWeatherTypes.put("wi_wmo4680_76", "\uf076");
        codeWeatherTypes.put("wi_wmo4680_77", "\uf01b");
        codeWeatherTypes.put("wi_wmo4680_78", "\uf076");
        codeWeatherTypes.put("wi_wmo4680_80", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_81", "\uf01c");
        codeWeatherTypes.put("wi_wmo4680_82", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_83", "\uf019");
        codeWeatherTypes.put("wi_wmo4680_84", "\uf01d");
        codeWeatherTypes.put("wi_wmo4680_85", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_86", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_87", "\uf017");
        codeWeatherTypes.put("wi_wmo4680_89", "\uf015");
        codeWeatherTypes.put("wi_wmo4680_90", "\uf016");
        codeWeatherTypes.put("wi_wmo4680_91", "\uf01d");
        codeWeatherTypes.put("wi_wmo4680_92", "\uf01e");
        codeWeatherTypes.put("wi_wmo4680_93", "\uf01e");
        codeWeatherTypes.put("wi_wmo4680_94", "\uf016");
        codeWeatherTypes.put("wi_wmo4680_95", "\uf01e");
        codeWeatherTypes.put("wi_wmo4680_96", "\uf01e");
        codeWeatherTypes.put("wi_wmo4680_99", "\uf056");



        // Map Open Weather Map codes to icons
        codeWeatherTypes.put("wi_owm_200", "\uf01e");
        codeWeatherTypes.put("wi_owm_201", "\uf01e");
        codeWeatherTypes.put("wi_owm_202", "\uf01e");
        codeWeatherTypes.put("wi_owm_210", "\uf016");
        codeWeatherTypes.put("wi_owm_211", "\uf016");
        codeWeatherTypes.put("wi_owm_212", "\uf016");
        codeWeatherTypes.put("wi_owm_221", "\uf016");
        codeWeatherTypes.put("wi_owm_230", "\uf01e");
        codeWeatherTypes.put("wi_owm_231", "\uf01e");
        codeWeatherTypes.put("wi_owm_232", "\uf01e");
        codeWeatherTypes.put("wi_owm_300", "\uf01c");
        codeWeatherTypes.put("wi_owm_301", "\uf01c");
        codeWeatherTypes.put("wi_owm_302", "\uf019");
        codeWeatherTypes.put("wi_owm_310", "\uf017");
        codeWeatherTypes.put("wi_owm_311", "\uf019");
        codeWeatherTypes.put("wi_owm_312", "\uf019");
        codeWeatherTypes.put("wi_owm_313", "\uf01a");
        codeWeatherTypes.put("wi_owm_314", "\uf019");
        codeWeatherTypes.put("wi_owm_321", "\uf01c");
        codeWeatherTypes.put("wi_owm_500", "\uf01c");
        codeWeatherTypes.put("wi_owm_501", "\uf019");
        codeWeatherTypes.put("wi_owm_502", "\uf019");
        codeWeatherTypes.put("wi_owm_503", "\uf019");
        codeWeatherTypes.put("wi_owm_504", "\uf019");
        codeWeatherTypes.put("wi_owm_511", "\uf017");
        codeWeatherTypes.put("wi_owm_520", "\uf01a");
        codeWeatherTypes.put("wi_owm_521", "\uf01a");
        codeWeatherTypes.put("wi_owm_522", "\uf01a");
        codeWeatherTypes.put("wi_owm_531", "\uf01d");
        codeWeatherTypes.put("wi_owm_600", "\uf01b");
        codeWeatherTypes.put("wi_owm_601", "\uf01b");
        codeWeatherTypes.put("wi_owm_602", "\uf0b5");
        codeWeatherTypes.put("wi_owm_611", "\uf017");
        codeWeatherTypes.put("wi_owm_612", "\uf017");
        codeWeatherTypes.put("wi_owm_615", "\uf017");
        codeWeatherTypes.put("wi_owm_616", "\uf017");
        codeWeatherTypes.put("wi_owm_620", "\uf017");
        codeWeatherTypes.put("wi_owm_621", "\uf01b");
        codeWeatherTypes.put("wi_owm_622", "\uf01b");
        codeWeatherTypes.put("wi_owm_701", "\uf01a");
        codeWeatherTypes.put("wi_owm_711", "\uf062");
        codeWeatherTypes.put("wi_owm_721", "\uf0b6");
        codeWeatherTypes.put("wi_owm_731", "\uf063");
        codeWeatherTypes.put("wi_owm_741", "\uf014");
        codeWeatherTypes.put("wi_owm_761", "\uf063");
        codeWeatherTypes.put("wi_owm_762", "\uf063");
        codeWeatherTypes.put("wi_owm_771", "\uf011");
        codeWeatherTypes.put("wi_owm_781", "\uf056");
        codeWeatherTypes.put("wi_owm_800", "\uf00d");
        codeWeatherTypes.put("wi_owm_801", "\uf011");
        codeWeatherTypes.put("wi_owm_802", "\uf011");
        codeWeatherTypes.put("wi_owm_803", "\uf012");
        codeWeatherTypes.put("wi_owm_804", "\uf013");
        codeWeatherTypes.put("wi_owm_900", "\uf056");
        codeWeatherTypes.put("wi_owm_901", "\uf01d");
        codeWeatherTypes.put("wi_owm_902", "\uf073");
        codeWeatherTypes.put("wi_owm_903", "\uf076");
        codeWeatherTypes.put("wi_owm_904", "\uf072");
        codeWeatherTypes.put("wi_owm_905", "\uf021");
        codeWeatherTypes.put("wi_owm_906", "\uf015");
        codeWeatherTypes.put("wi_owm_957", "\uf050");

        codeWeatherTypes.put("wi_owm_day_200", "\uf010");
        codeWeatherTypes.put("wi_owm_day_201", "\uf010");
        codeWeatherTypes.put("wi_owm_day_202", "\uf010");
        codeWeatherTypes.put("wi_owm_day_210", "\uf005");
        codeWeatherTypes.put("wi_owm_day_211", "\uf005");
        codeWeatherTypes.put("wi_owm_day_212", "\uf005");
        codeWeatherTypes.put("wi_owm_day_221", "\uf005");
        codeWeatherTypes.put("wi_owm_day_230", "\uf010");
        codeWeatherTypes.put("wi_owm_day_231", "\uf010");
        codeWeatherTypes.put("wi_owm_day_232", "\uf010");
        codeWeatherTypes.put("wi_owm_day_300", "\uf00b");
        codeWeatherTypes.put("wi_owm_day_301", "\uf00b");
        codeWeatherTypes.put("wi_owm_day_302", "\uf008");
        codeWeatherTypes.put("wi_owm_day_310", "\uf008");
        codeWeatherTypes.put("wi_owm_day_311", "\uf008");
        codeWeatherTypes.put("wi_owm_day_312", "\uf008");
        codeWeatherTypes.put("wi_owm_day_313", "\uf008");
        codeWeatherTypes.put("wi_owm_day_314", "\uf008");
        codeWeatherTypes.put("wi_owm_day_321", "\uf00b");
        codeWeatherTypes.put("wi_owm_day_500", "\uf00b");
        codeWeatherTypes.put("wi_owm_day_501", "\uf008");
        codeWeatherTypes.put("wi_owm_day_502", "\uf008");
        codeWeatherTypes.put("wi_owm_day_503", "\uf008");
        codeWeatherTypes.put("wi_owm_day_504", "\uf008");
        codeWeatherTypes.put("wi_owm_day_511", "\uf006");
        codeWeatherTypes.put("wi_owm_day_520", "\uf009");
        codeWeatherTypes.put("wi_owm_day_521", "\uf009");
        codeWeatherTypes.put("wi_owm_day_522", "\uf009");
        codeWeatherTypes.put("wi_owm_day_531", "\uf00e");
        codeWeatherTypes.put("wi_owm_day_600", "\uf00a");
        codeWeatherTypes.put("wi_owm_day_601", "\uf0b2");
        codeWeatherTypes.put("wi_owm_day_602", "\uf00a");
        codeWeatherTypes.put("wi_owm_day_611", "\uf006");
        codeWeatherTypes.put("wi_owm_day_612", "\uf006");
        codeWeatherTypes.put("wi_owm_day_615", "\uf006");
        codeWeatherTypes.put("wi_owm_day_616", "\uf006");
        codeWeatherTypes.put("wi_owm_day_620", "\uf006");
        codeWeatherTypes.put("wi_owm_day_621", "\uf00a");
        codeWeatherTypes.put("wi_owm_day_622", "\uf00a");
        codeWeatherTypes.put("wi_owm_day_701", "\uf009");
        codeWeatherTypes.put("wi_owm_day_711", "\uf062");
        codeWeatherTypes.put("wi_owm_day_721", "\uf0b6");
        codeWeatherTypes.put("wi_owm_day_731", "\uf063");
        codeWeatherTypes.put("wi_owm_day_741", "\uf003");
        codeWeatherTypes.put("wi_owm_day_761", "\uf063");
        codeWeatherTypes.put("wi_owm_day_762", "\uf063");
        codeWeatherTypes.put("wi_owm_day_771", "\uf000");
        codeWeatherTypes.put("wi_owm_day_781", "\uf056");
        codeWeatherTypes.put("wi_owm_day_800", "\uf00d");
        codeWeatherTypes.put("wi_owm_day_801", "\uf000");
        codeWeatherTypes.put("wi_owm_day_802", "\uf000");
        codeWeatherTypes.put("wi_owm_day_803", "\uf000");
        codeWeatherTypes.put("wi_owm_day_804", "\uf00c");
        codeWeatherTypes.put("wi_owm_day_900", "\uf056");
        codeWeatherTypes.put("wi_owm_day_901", "\uf00e");
        codeWeatherTypes.put("wi_owm_day_902", "\uf073");
        codeWeatherTypes.put("wi_owm_day_903", "\uf076");
        codeWeatherTypes.put("wi_owm_day_904", "\uf072");
        codeWeatherTypes.put("wi_owm_day_905", "\uf0c4");
        codeWeatherTypes.put("wi_owm_day_906", "\uf004");
        codeWeatherTypes.put("wi_owm_day_957", "\uf050");


        codeWeatherTypes.put("wi_owm_night_200", "\uf02d");
        codeWeatherTypes.put("wi_owm_night_201", "\uf02d");
        codeWeatherTypes.put("wi_owm_night_202", "\uf02d");
        codeWeatherTypes.put("wi_owm_night_210", "\uf025");
        codeWeatherTypes.put("wi_owm_night_211", "\uf025");
        codeWeatherTypes.put("wi_owm_night_212", "\uf025");
        codeWeatherTypes.put("wi_owm_night_221", "\uf025");
        codeWeatherTypes.put("wi_owm_night_230", "\uf02d");
        codeWeatherTypes.put("wi_owm_night_231", "\uf02d");
        codeWeatherTypes.put("wi_owm_night_232", "\uf02d");
        codeWeatherTypes.put("wi_owm_night_300", "\uf02b");
        codeWeatherTypes.put("wi_owm_night_301", "\uf02b");
        codeWeatherTypes.put("wi_owm_night_302", "\uf028");
        codeWeatherTypes.put("wi_owm_night_310", "\uf028");
        codeWeatherTypes.put("wi_owm_night_311", "\uf028");
        codeWeatherTypes.put("wi_owm_night_312", "\uf028");
        codeWeatherTypes.put("wi_owm_night_313", "\uf028");
        codeWeatherTypes.put("wi_owm_night_314", "\uf028");
        codeWeatherTypes.put("wi_owm_night_321", "\uf02b");
        codeWeatherTypes.put("wi_owm_night_500", "\uf02b");
        codeWeatherTypes.put("wi_owm_night_501", "\uf028");
        codeWeatherTypes.put("wi_owm_night_502", "\uf028");
        codeWeatherTypes.put("wi_owm_night_503", "\uf028");
        codeWeatherTypes.put("wi_owm_night_504", "\uf028");
        codeWeatherTypes.put("wi_owm_night_511", "\uf026");
        codeWeatherTypes.put("wi_owm_night_520", "\uf029");
        codeWeatherTypes.put("wi_owm_night_521", "\uf029");
        codeWeatherTypes.put("wi_owm_night_522", "\uf029");
        codeWeatherTypes.put("wi_owm_night_531", "\uf02c");
        codeWeatherTypes.put("wi_owm_night_600", "\uf02a");
        codeWeatherTypes.put("wi_owm_night_601", "\uf0b4");
        codeWeatherTypes.put("wi_owm_night_602", "\uf02a");
        codeWeatherTypes.put("wi_owm_night_611", "\uf026");
        codeWeatherTypes.put("wi_owm_night_612", "\uf026");
        codeWeatherTypes.put("wi_owm_night_615", "\uf026");
        codeWeatherTypes.put("wi_owm_night_616", "\uf026");
        codeWeatherTypes.put("wi_owm_night_620", "\uf026");
        codeWeatherTypes.put("wi_owm_night_621", "\uf02a");
        codeWeatherTypes.put("wi_owm_night_622", "\uf02a");
        codeWeatherTypes.put("wi_owm_night_701", "\uf029");
        codeWeatherTypes.put("wi_owm_night_711", "\uf062");
        codeWeatherTypes.put("wi_owm_night_721", "\uf0b6");
        codeWeatherTypes.put("wi_owm_night_731", "\uf063");
        codeWeatherTypes.put("wi_owm_night_741", "\uf04a");
        codeWeatherTypes.put("wi_owm_night_761", "\uf063");
        codeWeatherTypes.put("wi_owm_night_762", "\uf063");
        codeWeatherTypes.put("wi_owm_night_771", "\uf022");
        codeWeatherTypes.put("wi_owm_night_781", "\uf056");
        codeWeatherTypes.put("wi_owm_night_800", "\uf02e");
        codeWeatherTypes.put("wi_owm_night_801", "\uf022");
        codeWeatherTypes.put("wi_owm_night_802", "\uf022");
        codeWeatherTypes.put("wi_owm_night_803", "\uf022");
        codeWeatherTypes.put("wi_owm_night_804", "\uf086");
        codeWeatherTypes.put("wi_owm_night_900", "\uf056");
        codeWeatherTypes.put("wi_owm_night_901", "\uf03a");
        codeWeatherTypes.put("wi_owm_night_902", "\uf073");
        codeWeatherTypes.put("wi_owm_night_903", "\uf076");
        codeWeatherTypes.put("wi_owm_night_904", "\uf072");
        codeWeatherTypes.put("wi_owm_night_905", "\uf021");
        codeWeatherTypes.put("wi_owm_night_906", "\uf024");
        codeWeatherTypes.put("wi_owm_night_957", "\uf050");



        // Map Weather Underground weather codes)
        codeWeatherTypes.put("wi_wu_chanceflurries", "\uf064");
        codeWeatherTypes.put("wi_wu_chancerain", "\uf019");
        codeWeatherTypes.put("wi_wu_chancesleat", "\uf0b5");
        codeWeatherTypes.put("wi_wu_chancesnow", "\uf01b");
        codeWeatherTypes.put("wi_wu_chancetstorms", "\uf01e");
        codeWeatherTypes.put("wi_wu_clear", "\uf00d");
        codeWeatherTypes.put("wi_wu_cloudy", "\uf002");
        codeWeatherTypes.put("wi_wu_flurries", "\uf064");
        codeWeatherTypes.put("wi_wu_hazy", "\uf0b6");
        codeWeatherTypes.put("wi_wu_mostlycloudy", "\uf002");
        codeWeatherTypes.put("wi_wu_mostlysunny", "\uf00d");
        codeWeatherTypes.put("wi_wu_partlycloudy", "\uf002");
        codeWeatherTypes.put("wi_wu_partlysunny", "\uf00d");
        codeWeatherTypes.put("wi_wu_rain", "\uf01a");
        codeWeatherTypes.put("wi_wu_sleat", "\uf0b5");
        codeWeatherTypes.put("wi_wu_snow", "\uf01b");
        codeWeatherTypes.put("wi_wu_sunny", "\uf00d");
        codeWeatherTypes.put("wi_wu_tstorms", "\uf01e");
        codeWeatherTypes.put("wi_wu_unknown", "\uf00d");
    }

    /**
     * Looks up the exact key with HashMap.get and returns the stored one-character string, or null
     * when that key was never put. A null keyName also returns null, since no null key is stored.
     * The match is case-sensitive and does no trimming, so "WI_DAY_SUNNY" or "wi_day_sunny "
     * returns null. Callers need a null check, because concatenating a null result into text
     * produces the four letters null.
     */
    public static String get(final String keyName) {
        return codeWeatherTypes.get(keyName);
    }
}
