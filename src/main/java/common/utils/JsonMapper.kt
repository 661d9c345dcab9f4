package common.utils

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * One shared Jackson mapper that skips fields the app's classes do not hold.
 */
object JsonMapper {
    private val mapper: ObjectMapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    fun getInstance(): ObjectMapper? = mapper
}
