/*
 * Identifies the device maker from Build.BRAND, Build.MANUFACTURER and a system property read by
 * reflection, and maps the result to a numeric ROM code. Brand, manufacturer and the code are
 * cached in static fields, so getRomType computes the code once and later calls return the stored
 * value. The is-methods compare case-insensitively against fixed literals and feed an ordered
 * chain in which the first match wins.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PushChannelSwitch {
    /**
     * Zero means the code is not yet computed; getRomType never stores zero, so after the first
     * call the cache check always hits.
     */
    public static int rom_type;

     public static String brand = "";
     public static String manufacturer = "";

     public static String getBrand() {
        // The cached value is not kept while it is empty, so an empty Build value is read again on
        // every call.
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

     public static String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public static boolean isHuawei() {

        // This also matches one more manufacturer literal and any device for which both isHonor
        // and hasMagicUi are true, so isHuawei and isHonor can overlap.
        return "huawei".equalsIgnoreCase(getBrand()) || "huawei".equalsIgnoreCase(getManufacturer()) || "PTAC".equalsIgnoreCase(getManufacturer()) || (isHonor() && hasMagicUi());
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(getBrand()) || "xiaomi".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(getBrand()) || "oppo".equalsIgnoreCase(getManufacturer())
                || "realme".equalsIgnoreCase(getBrand()) || "realme".equalsIgnoreCase(getManufacturer())
                || "oneplus".equalsIgnoreCase(getBrand()) || "oneplus".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(getBrand()) || "vivo".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(getBrand()) || "meizu".equalsIgnoreCase(getManufacturer())
                || "22c4185e".equalsIgnoreCase(getBrand());
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(getBrand()) || "samsung".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isHonor() {
        return "HONOR".equalsIgnoreCase(getManufacturer());
    }

    public static boolean hasMagicUi() {
        // Reads the named system property and looks for either of two marker substrings; an empty
        // value, including one left by a failed lookup, gives false.
        String systemVersion = getSystemProperty("ro.build.version.emui");
        return !TextUtils.isEmpty(systemVersion) && (systemVersion.contains("MagicUI") || systemVersion.contains("MagicOS"));
    }

    public static boolean isHonorLegacy() {
        return isHonor() && !hasMagicUi();
    }

     public static String getSystemProperty(String name) {
        String value = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");

            // SystemProperties is a hidden platform class, so its static get(String) is reached by
            // reflection, and invoke ignores the receiver argument for a static method.
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);

            value = (String) getMethod.invoke(systemProperties, name);
        } catch (ClassNotFoundException e) {
            new StringBuilder().append("[HONOR] getBuildVersion ClassNotFoundException").append(e.getMessage());
        } catch (NoSuchMethodException e) {
            new StringBuilder().append("[HONOR] getBuildVersion NoSuchMethodException").append(e.getMessage());
        } catch (IllegalAccessException e) {
            new StringBuilder().append("[HONOR] getBuildVersion IllegalAccessException").append(e.getMessage());
        } catch (InvocationTargetException e) {
            new StringBuilder().append("[HONOR] getBuildVersion InvocationTargetException").append(e.getMessage());
        } catch (Exception e) {
            new StringBuilder().append("[HONOR] getBuildVersion Exception").append(e.getMessage());
        }
        new StringBuilder().append("[HONOR] getBuildVersion: ").append(value);
        // Any reflection failure leaves value as the empty string.
        return value;
    }

    public static int getRomType() {
        if (rom_type != 0) {
            return rom_type;
        }
        // 2000 stays as the result when no check below matches.
        rom_type = 2000;
        if (isXiaomi()) {
            rom_type = 2001;
        } else if (isHonorLegacy()) {
            rom_type = 2005;
        } else if (isHuawei()) {
            rom_type = 2002;
        } else if (isOppo()) {
            rom_type = 2003;
        } else if (isVivo()) {
            rom_type = 2004;
        } else if (isSamsung()) {
            rom_type = 2006;
        } else if (isMeizu()) {
            rom_type = 2007;
        }

        return rom_type;
    }

}
