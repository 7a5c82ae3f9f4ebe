package com.amazon.clouddrive.utils;

/**
 * An Optional value.
 *
 * An optional value may contain a value. This behaves largely like a container which may or may not contain an item. It
 * does so in such a way that {@code null} values can be represented exactly.
 *
 * <pre>
 * Optional optional = ...
 * <p/>
 * // Generally escape the optional when using the result
 * if (optional.isPresent()) {
 *     optional.get().foo();
 * }
 * </pre>
 */
public abstract class Optional<T> {
    /**
     * One shared absent instance serves every type parameter, so absent() never allocates.
     */
    private static final Optional NONE = new None();
    private final boolean mHasValue;

    /**
     * Package-private so only the nested None and Some can extend it.
     */
    Optional(final boolean hasValue) {
        mHasValue = hasValue;
    }

    /**
     * Returns true if the optional has an associated value.
     *
     * @return true if the optional contains a value, false otherwise.
     */
    public final boolean isPresent() {
        return mHasValue;
    }

    /**
     * Returns an absent {@code Optional}.
     *
     * @return An {@code Optional} containing no value.
     */
    public static <V> Optional<V> absent() {
        // Unchecked raw-type return; safe because None holds no value of any type.
        return NONE;
    }

    /**
     * Returns an {@code Optional} using the provided {@code item}.
     *
     * @param item The item to place in the {@code Optional}.
     * @return An {@code Optional} containing the {@code item}.
     */
    public static <V> Optional<V> of(V item) {
        // A null item still gives a present Optional whose get() returns null, distinct from
        // absent().
        return new Some<V>(item);
    }

    /**
     * Gets the value if it is present.
     *
     * @return The item in the {@code Optional}, or {@code null} if it isn't present.
     */
    public abstract T get();

    /**
     * A utility class to define an absent {@code Optional}.
     */
    private static final class None extends Optional {
        private None() {
            super(false);
        }

        @Override
        public Object get() {
            // Absent always yields null, so callers must check isPresent() to tell it from a
            // present null.
            return null;
        }
    }

    /**
     * A utility class to define present {@code Optional}.
     */
    private static final class Some<V> extends Optional<V> {
        private final V item;

        private Some(V item) {
            super(true);
            this.item = item;
        }

        @Override
        public V get() {
            return item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Exact class comparison, so a Some never equals None or a subclass.
            if ((o == null) || (getClass() != o.getClass())) {
                return false;
            }

            Some<?> some = (Some<?>) o;

            // Two present Optionals holding null are equal, matching hashCode's 0 for null.
            return item != null ? item.equals(some.item) : some.item == null;
        }

        @Override
        public int hashCode() {
            return item != null ? item.hashCode() : 0;
        }
    }
}
