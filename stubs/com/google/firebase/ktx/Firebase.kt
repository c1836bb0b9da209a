// Stand-in for Firebase common KTX (firebase-common-ktx): the `Firebase` entry object.
package com.google.firebase.ktx

object Firebase
