package reflect;

/**
 * 原始类型信息。
 */
public class TypeInfo {

    /*原始类型*/
    public Class<?> rawType;
    /*包装类型*/
    public Class<?> wrapperType;
    /*是否可以为空*/
    public boolean nullable;
    /*是否为基础类型*/
    public boolean primitive;

    /**
     * 获取 原始类型。
     */
    public Class<?> getRawType() {
        return rawType;
    }

    /**
     * 获取 包装类型。
     */
    public Class<?> getWrapperType() {
        // These fields are public and never set here, so the getters return null or false until a
        // caller assigns them.
        return wrapperType;
    }

    /**
     * 获取 是否为基础类型。
     */
    public boolean isPrimitive() {
        return primitive;
    }

    /**
     * 获取 是否可以为空。
     */
    public boolean isNullable() {
        return nullable;
    }


}
