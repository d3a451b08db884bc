package com.google.android.ump;

/** Tag type of the package-private constructor of ConsentRequestParameters. */
final class h {}
