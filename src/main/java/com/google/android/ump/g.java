package com.google.android.ump;

/** Tag type of the package-private constructor of ConsentDebugSettings. */
final class g {}
