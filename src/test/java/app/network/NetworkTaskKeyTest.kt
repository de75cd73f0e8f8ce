/*
 * Checks that NetworkTaskKey compares tasks by their description, so keys made from separate task
 * objects with equal descriptions find the same hash map entry, while different descriptions give
 * unequal keys.
 */
package app.network

import com.yandex.metrica.networktasks.api.NetworkTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class NetworkTaskKeyTest {

    private fun task(description: String) = NetworkTask(NetworkTask.Work { description })

    @Test
    fun tasksWithOneDescriptionShareAKey() {
        val running = hashMapOf(NetworkTaskKey(task("report")) to 1)
        assertEquals(1, running[NetworkTaskKey(task("report"))])
        assertNotEquals(NetworkTaskKey(task("report")), NetworkTaskKey(task("startup")))
    }
}
