package c.a.a.a;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * Request parameters built only through the nested builder; the getters just return what the
 * builder held.
 */
public class d_2 {

    private final boolean a;
    private final c.a.a.a.a_2 c_4;
    private final String b;

    /**
     * The marker is a tag type and is always null here.
     */
    d_2(a_2 builder, h marker) {
        this.a = builder.a;
        this.b = builder.b;
        this.c_4 = builder.c;
    }

    /**
     * May return null when the builder never set this value.
     */
    @RecentlyNullable
    public c.a.a.a.a_2 a() {
        return c_4;
    }

    public boolean b() {
        return a;
    }

    @RecentlyNullable
    public final String c() {
        return b;
    }

    /**
     * Fields left unset stay false or null in the built object.
     */
    public static final class a_2 {

        private boolean a;
        private String b;
        private c.a.a.a.a_2 c;

        @RecentlyNonNull
        public d_2 a() {
            return new d_2(/* builder= */ this, /* marker= */ null);
        }

        @RecentlyNonNull
        public a_2 b(boolean tagForUnderAge) {
            this.a = tagForUnderAge;
            return this;
        }
    }
}
