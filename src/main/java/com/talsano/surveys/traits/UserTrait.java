package com.talsano.surveys.traits;

/**
 * A key and value known about the user, such as "user_id". Two traits are equal when both match.
 */
public class UserTrait {
    public final String key;
    public final String value;

    public UserTrait(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserTrait)) return false;
        UserTrait that = (UserTrait) o;
        return key.equals(that.key) && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + (value == null ? 0 : value.hashCode());
    }
}
