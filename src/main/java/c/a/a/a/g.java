package c.a.a.a;

/** Tag type of the package-private constructor of a_2. */
final class g {}
