/*
 * Holds the two base URLs; the second is the first with api/ appended.
 */
package com.talnefen.th.oppo101.utils

object URLService {
    const val API_PATH_FILE = "https://api.service.example/"
    const val API_PATH = "https://api.service.example/api/"
}
