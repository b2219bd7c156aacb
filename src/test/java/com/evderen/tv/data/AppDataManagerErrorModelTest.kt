/*
 * Builds one AppDataManager for the whole class over Retrofit services aimed at a local ApiServer,
 * then checks how each network method reports answers. startApi runs before the test and stopApi
 * after it. The DAO passed in throws on every call, so any test that reaches the favorites store
 * fails with that method's name.
 */
package com.evderen.tv.data

import com.evderen.stubs.ApiServer
import com.evderen.tv.data.database.ChannelsDAO
import com.evderen.tv.data.models.BaseModel
import com.evderen.tv.data.remote.GenericServices
import com.evderen.tv.data.remote.TVServices
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * AppDataManager against the stand-in API: HTTP 200 gives a success model with the body, any other
 * code an error model (the Single does not fail), and no data.
 */
class AppDataManagerErrorModelTest {

    @Test
    fun non200AnswersBecomeErrorModelsAnd200Successes() {
        // blockingGet returns the model the Single emits. Slider 1 must list channels 101 and 201
        // in that order.
        val sliderItems = manager.getSlidersItems(1).blockingGet()
        assertEquals(BaseModel.Status.SUCCESS, sliderItems.status)
        assertEquals(listOf(101, 201), sliderItems.data!!.data.map { it.idChannels })

        // Id 99 is unknown to the server. If its answer made the Single fail, blockingGet would
        // throw here instead of returning an ERROR model.
        val unknownSlider = manager.getSlidersItems(99).blockingGet()
        assertEquals(BaseModel.Status.ERROR, unknownSlider.status)
        assertNull(unknownSlider.data)

        val unknownList = manager.getCustomListItems(99).blockingGet()
        assertEquals(BaseModel.Status.ERROR, unknownList.status)

        // Channel ids are strings in this call, unlike the integer slider and list ids above.
        val unknownChannel = manager.getASingleChannel("999").blockingGet()
        assertEquals(BaseModel.Status.ERROR, unknownChannel.status)
        assertNull(unknownChannel.data)

        val channel = manager.getASingleChannel("202").blockingGet()
        assertEquals(BaseModel.Status.SUCCESS, channel.status)
        assertEquals("News 2", channel.data!!.nameEn)
    }

    companion object {
        private val api = ApiServer()
        private lateinit var manager: AppDataManager

        @BeforeClass
        @JvmStatic
        fun startApi() {
            // Gson converts the JSON bodies. The RxJava2 adapter lets service methods return Rx
            // types such as the Singles this manager hands back.
            val retrofit = Retrofit.Builder()
                .baseUrl(api.start())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            // The favorites store is not used by the network methods.
            val noDao = Proxy.newProxyInstance(
                ChannelsDAO::class.java.classLoader, arrayOf(ChannelsDAO::class.java)
            ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as ChannelsDAO
            manager = AppDataManager(
                retrofit.create(TVServices::class.java),
                retrofit.create(GenericServices::class.java),
                noDao
            )
        }

        @AfterClass
        @JvmStatic
        fun stopApi() {
            api.stop()
        }
    }
}
