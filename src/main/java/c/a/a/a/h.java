package c.a.a.a;

/** Tag type of the package-private constructor of d_2. */
final class h {}
