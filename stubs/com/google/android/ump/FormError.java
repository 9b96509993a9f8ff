/* Stand-in for Google's User Messaging Platform, which no registry here serves: it answers at once, offline. */
package com.google.android.ump;

public class FormError {
}
