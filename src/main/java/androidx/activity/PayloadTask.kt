/*
 * Wraps one of several deferred actions in a Runnable: the constructor stores a target, an int
 * argument and a payload, and run() picks the action by the type code, casting target and payload
 * to what that branch needs. Types 0 and 1 deliver an activity result or a failed IntentSender
 * launch through a registry, 2 to 8 hand the values on to listeners or static SDK methods, 9 fills
 * the wallet representative text, and 10 merges a page of chat messages into a ChatFragment's
 * list. Types 11 and 12 build tile grids for two map screens from JSON, and any other type starts
 * a ChatSession task. The four fields are set once and never changed, so run() works only from
 * what the constructor was given.
 */
package androidx.activity

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import android.util.Pair
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.SynchronousResult
import androidx.core.content.res.ResourcesCompat
import androidx.profileinstaller.DeviceProfileWriter
import app.chat.ChatItem
import app.chat.ChatMessage
import app.chat.ChatRepository
import app.chat.ChatSession
import app.backend.RetryingRequest
import app.tracking.InstallTracker
import app.ui.color.ComplexColor
import app.chat.PendingMessage
import app.chat.PrivonorSemaphore as ReplyInfo
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.dorvefen.privevo.NativeUtils
import com.dorvefen.privevo.R
import com.dorvefen.privevo.chat.ChatFragment
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import app.api.ServerApi
import app.mine.MapViewModel as GameState
import app.mine.MineViewModel
import org.json.JSONException
import org.json.JSONObject
import privevo.ui.CardSlot as Tile
import logging.AppLog
import app.privevo.ui.NanoAddressFragment
import app.privevo.ui.AlertDialogBuilder as RewardInfoCallback

/**
 * Runnable that dispatches on type, with a target, an int arg and a payload, each cast to what
 * its branch expects. A wrong type throws ClassCastException.
 */
class PayloadTask(target: Any, arg: Int, payload: Any, type: Int) : Runnable {
    /**
     * Selects the branch in run(); 0 to 12 have branches of their own and every other value falls
     * through to the RetryingRequest branch.
     */
    @JvmField
    val type: Int = type
    /**
     * Object the action works on; its expected class changes with type, for example a ChatFragment
     * for 10 or a MineViewModel for 11.
     */
    @JvmField
    val target: Any = target
    /**
     * Meaning depends on type: request code for 0 and 1, result code for 2 and 3, reward
     * percentage for 9, load direction for 10 (-1 top, 1 bottom, 0 full reload) and target tile
     * size in pixels for 11 and 12.
     */
    @JvmField
    val arg: Int = arg
    /**
     * Data for the action, such as a SynchronousResult, a list of messages or a JSONObject; any
     * cast mismatch surfaces only when run() executes.
     */
    @JvmField
    val payload: Any = payload

    /**
     * Same object as the primary constructor, with arg and payload taken in the other order, so
     * callers can use either argument order.
     */
    constructor(target: Any, payload: Any, arg: Int, type: Int) : this(target, arg, payload, type){

    }

    /**
     * Every branch runs to completion in the calling thread; no branch catches ClassCastException,
     * so a type that does not match target or payload stops run() at the first cast.
     */
    override fun run() {
        when (type) {
            // Delivers an already parsed result for request code arg without going through an
            // activity.
            0 -> {
                val registry: ActivityResultRegistry = target as p_2
                val result = (payload as SynchronousResult).value
                // A request code with no mapped key is dropped silently.
                val key = registry.rcToKey.get(arg)
                if (key != null) {
                    val callbackAndContract = registry.keyToCallback.get(key)
                    // With no callback to call, the raw pending entry for the key is removed and
                    // the parsed value is stored in parsedPendingResults in its place.
                    if (callbackAndContract == null || callbackAndContract.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults.put(key, result)
                    } else {
                        val callback = callbackAndContract.callback
                        // The callback fires only if the key was still in launchedKeys, and removing it
                        // ensures it fires once.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            // A failed IntentSender launch is turned into a result with code 0 (RESULT_CANCELED)
            // for request code arg, carrying the exception as an extra of an intent with the
            // intent-sender request action.
            1 -> {
                val registry: ActivityResultRegistry = target as p_2
                val exception = payload as IntentSender.SendIntentException
                registry.dispatchResult(arg, 0, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception))
            }

            // Passes arg as the result code and payload as the data to the writer's diagnostics.
            2 -> (target as DeviceProfileWriter).mDiagnostics.onReceiveResult(arg, payload)
            3 -> (target as provider.ProviderResultListener).onReceiveResult(arg, payload)

            // Types 4 to 8 do nothing of their own beyond the casts: each hands target, payload
            // and arg to a static method of the SDK class, in the argument order that method
            // takes.
            4 -> com.applovin.exoplayer2.d.g_2.a_2.b(target as com.applovin.exoplayer2.d.g_2.a_2, payload as com.applovin.exoplayer2.d.g_2, arg)

            5 -> com.applovin.exoplayer2.l.p_2.b(target as CopyOnWriteArraySet<*>, arg, payload as com.applovin.exoplayer2.l.p_2.a_2)

            6 -> com.applovin.impl.sdk.utils.m_2.A(target as AppLovinPostbackListener, payload as String, arg)
            7 -> com.applovin.impl.sdk.utils.m_2.s(target as AppLovinAdRewardListener, payload as AppLovinAd, arg)

            8 -> MaxAdPlacer.c(target as MaxAdPlacer, arg, payload as Collection<*>)

            // arg is the percentage and payload the maximum amount; for arg 5 and payload "10" the
            // first text reads "one-time 5% reward of your withdrawal (max 10 XNO)", because %%
            // prints a single percent sign.
            9 -> {
                val maxAmount = payload as String
                val details = (target as RewardInfoCallback).fragment as NanoAddressFragment
                details.descriptionView1.text = String.format(Locale.US, "Select PriveVo as your wallet representative and receive an additional one-time %d%% reward of your withdrawal (max %s XNO) which will be sent together with your withdrawal.", arg, maxAmount)
                details.descriptionView2.text = String.format(Locale.US, "In order to choose a representative, you must use a wallet that gives you full control over your funds and your Nano address.\n\nSee below for instructions on how to do this for the Natrium wallet.\n\nAfter withdrawal is done, you can switch back to your previous representative or choose any representative you want, including keeping PriveVo as your current representative.");
                // Only the main layout stays visible once both texts are set; the loading and
                // instruction layouts are hidden.
                details.instructionsLayout.visibility = View.GONE
                details.mainLayout.visibility = View.VISIBLE
                details.loadingLayout.visibility = View.GONE
            }

            // Merges one page of messages into the adapter list, with arg giving where it goes;
            // showMessages() runs first for every direction.
            10 -> {
                val messages = payload as MutableList<ChatMessage>

                val ZERO = 0

                (target as ChatFragment).showMessages()
                // arg -1 puts an older page above the current items.
                if (arg == -1) {
                    target.firstLoad = false
                    // An empty page means nothing older is left, so only the type 3 loading entry
                    // at the top is removed and the flags below stay unchanged.
                    if (messages.isEmpty()) {
                        if (!target.adapter.items.isEmpty() && (target.adapter.items[ZERO] as ChatItem).type == 3) {
                            target.adapter.removeItem(ZERO)
                        }
                        return
                    }
                    target.newestMsgsButton.visibility = View.VISIBLE
                    target.hasPendingLoad = false
                    if (!target.adapter.items.isEmpty() && (target.adapter.items[ZERO] as ChatItem).type == 3) {
                        target.adapter.removeItem(ZERO)
                    }
                    // The page goes in at index 0 in its own order, so its first element becomes
                    // the topmost item.
                    target.adapter.items.addAll(0, messages)
                    target.adapter.notifyItemRangeInserted(0, messages.size)
                    // Trimming drops from the bottom here because new items went in at the top;
                    // with 190 items and a 30 message page the list reaches 220, and indices 200
                    // to 219 are cleared and reported as 20 removed from position 200.
                    if (target.adapter.items.size > CACHE_SIZE) {
                        val removed = target.adapter.items.size - CACHE_SIZE
                        target.adapter.items.subList(CACHE_SIZE, target.adapter.items.size).clear()
                        target.adapter.notifyItemRangeRemoved(CACHE_SIZE, removed)
                    }

                    StringBuilder("msg ids after insert at top: (${target.adapter.items.size})\n")
                    for (i in 0 until target.adapter.items.size) {
                        if ((target.adapter.items[i] as ChatItem).type == 2 || (target.adapter.items[i] as ChatItem).type == 3) {
                            // skip
                        } else {
                            (target.adapter.items[i] as ChatMessage).msgId
                        }
                    }
                } else if (arg == 1) {
                    // append at bottom
                    if (messages.isEmpty()) {
                        // An empty bottom page means the newest messages are loaded: the trailing
                        // loading entry goes and the fragment is flagged as fully loaded and
                        // scrolled.
                        val lastPos = target.adapter.items.size - 1
                        if (!target.adapter.items.isEmpty() && (target.adapter.items[lastPos] as ChatItem).type == 3) {
                            target.adapter.removeItem(lastPos)
                        }
                        target.firstLoad = true
                        target.hasScrolled = true
                        target.hasPendingLoad = true
                        return
                    }

                    // if it's still loading the bottom this entry needs to be removed
                    if (!target.adapter.items.isEmpty() && (target.adapter.items[target.adapter.items.size - 1] as ChatItem).type == 3) {
                        target.adapter.removeItem(target.adapter.items.size - 1)
                    }
                    // Both cases give the current size, so the page always goes at the end of the
                    // list.
                    val startIdx = if (target.adapter.items.isEmpty()) 0 else target.adapter.items.size
                    target.adapter.items.addAll(startIdx, messages)
                    var removed = 0
                    // Trimming drops from the top because the page went in at the bottom; with 190
                    // items and 30 new ones, removed is 20 and indices 0 to 19 are cleared.
                    if (target.adapter.items.size > CACHE_SIZE) {
                        removed = target.adapter.items.size - CACHE_SIZE
                        target.adapter.items.subList(0, removed).clear()
                    }

                    for (i in 0 until target.adapter.items.size) {
                        if ((target.adapter.items[i] as ChatItem).type == 2 || (target.adapter.items[i] as ChatItem).type == 3) {
                            // skip
                        } else {
                            (target.adapter.items[i] as ChatMessage).msgId
                        }
                    }

                    // The insert is reported at its position before trimming and the removal
                    // afterwards, matching the order in which both changes were made to the list.
                    target.adapter.notifyItemRangeInserted(startIdx, messages.size)
                    if (removed > 0) {
                        target.adapter.notifyItemRangeRemoved(0, removed)
                    }
                } else if (arg == 0) {
                    // arg 0 replaces the whole list with the page; every item is then cast to
                    // ChatMessage, so the page must hold messages only.
                    target.adapter.items.clear()
                    target.adapter.items.addAll(messages)
                    var idxForChatBottom = 0

                    // With msgIds 5, 8 and 12 and expiryTime 8, the divider goes in at index 2,
                    // message 12 moves to index 3 and idxForChatBottom becomes 3.
                    for (i in target.adapter.items.indices) {
                        if ((target.adapter.items[i] as ChatMessage).msgId <= target.chatState!!.expiryTime) {
                            continue
                        }
                        // A type 2 divider goes before the first message newer than expiryTime.
                        // Only the first such message gets one.
                        target.adapter.items.add(i, ChatItem(2))
                        idxForChatBottom = i + 1
                        if (idxForChatBottom == target.adapter.items.size)
                            idxForChatBottom = i
                        break
                    }

                    // idxForChatBottom stays 0 only when no message is newer than expiryTime,
                    // including an empty page; in that case the fragment is flagged as fully
                    // loaded with auto scroll on.
                    if (idxForChatBottom > 0) {
                        target.messagesView.i0(idxForChatBottom)
                        target.sendingEnabled = false
                        target.firstLoad = false
                    } else {
                        target.firstLoad = true
                        target.autoScrollEnabled = true
                        target.hasScrolled = true
                        target.hasPendingLoad = true
                    }

                    // insert pending messages
                    val ctx: Context? = target.context
                    // Pending messages can only be read when the fragment still has a context;
                    // without one the list shows only the loaded page.
                    if (ctx != null) {
                        val repo = ChatRepository(ctx)
                        val db = (repo.database as app.db.DatabaseHelper).db
                        // Reads every row of the pending table; the cursor is closed once all rows
                        // are copied into PendingMessage objects.
                        val c = db.rawQuery("SELECT id, content, reply, replyname from pending", null)
                        val idIdx = c.getColumnIndex("id")
                        val nipIdx = c.getColumnIndex("content")
                        val ridIdx = c.getColumnIndex("reply")
                        val rnamIdx = c.getColumnIndex("replyname")
                        val list = ArrayList<PendingMessage>()
                        while (c.moveToNext()) {
                            list.add(PendingMessage(c.getString(idIdx), c.getString(nipIdx), c.getLong(ridIdx), c.getString(rnamIdx)))
                        }
                        c.close()

                        // Each pending message is appended as a new ChatMessage stamped with the
                        // current time in seconds; a replyId above 0 adds a ReplyInfo holding that
                        // id, the reply name and an empty key.
                        for (msg in list) {
                            var rep: ReplyInfo? = null
                            if (msg.replyId > 0) {
                                rep = ReplyInfo()
                                rep.expiryTime = msg.replyId
                                rep.uuid = msg.replyName
                                rep.key = ""
                            }
                            val newItem = target.adapter.addItem(ChatMessage(0, 0, 1, "", msg.id, "", 0, msg.content, rep, System.currentTimeMillis() / 1000L, 2, 0, 1, "", 0, 0, "", ""))
                            target.messagesView.l0(newItem)
                        }
                    }

                    // A single full refresh covers the divider and pending messages, which were
                    // added without individual change notifications.
                    target.adapter.notifyDataSetChanged()

                    // A positive requestId asks for one message to be shown: the first item whose
                    // msgId matches becomes selectedPosition, and is flashed if it lies between
                    // the layout manager's T0() and U0() positions, otherwise passed to l0.
                    if (target.requestId > 0) {
                        target.messagesView.i0(target.adapter.items.size - 1)
                        for (i in target.adapter.items.indices) {
                            val item = target.adapter.items[i]
                            if (item is ChatMessage && item.msgId == target.requestId) {
                                target.selectedPosition = i
                                val firstVisible = target.layoutManager.T0()
                                val lastVisible = target.layoutManager.U0()
                                val visibleRange = target.selectedPosition in firstVisible..lastVisible
                                if (visibleRange) {
                                    target.flashItem(i)
                                } else {
                                    target.messagesView.l0(i)
                                }
                                target.newestMsgsButton.visibility = View.VISIBLE
                                // Returning here skips the page offset display below and leaves
                                // requestId set.
                                return
                            }
                        }
                        // When no item matches, requestId is reset so later reloads skip the
                        // search.
                        target.requestId = -1
                    }
                }

                // Reached by every direction that did not return early; a pageOffset of 7 shows
                // the text "7".
                if (target.pageOffset > 0) {
                    target.newMsgsCountView.visibility = View.VISIBLE
                    target.newestMsgsButton.visibility = View.VISIBLE
                    target.newMsgsCountView.text = String.format(Locale.US, "%d", target.pageOffset)
                }
                return
            }

            // Builds the mine map grid from the JSON payload, scaling each 16 pixel tile to arg by
            // arg pixels.
            11 -> {
                val model = target as MineViewModel
                val json = payload as JSONObject
                val options = BitmapFactory.Options()
                // Turning off density scaling keeps the resource at its stored pixel size, which
                // the 256 by 96 check below relies on.
                options.inScaled = false
                val tileset = BitmapFactory.decodeResource(model.resources, R.drawable.tileset2, options)
                if (tileset == null) {
                    AppLog.log(1, "TIPMINER", "createMapFromJsonInBackground cant load tileset")
                } else {
                    if (tileset.width == 256 && tileset.height == 96) {
                        // cut the tileset into 96 tiles of 16x16 pixels, scaled to the tile size
                        val tiles = model.tileBitmaps
                        // Tile i comes from column i % 16 and row i / 16; for i 37 that is column
                        // 5, row 2, the 16 by 16 area from (80, 32) to (96, 48).
                        for (i in 0 until 96) {
                            val column = i % 16
                            val row = i / 16
                            val rect = Rect(column * 16, row * 16, (column + 1) * 16, (row + 1) * 16)
                            tiles[i] = Bitmap.createScaledBitmap(Bitmap.createBitmap(tileset, rect.left, rect.top, 16, 16), arg, arg, false)
                        }
                        try {
                            // Each image entry is [id, name, path]; both maps are keyed by id for
                            // lookup from the visible map.
                            val imagePaths = HashMap<Int, String>()
                            val imageNames = HashMap<Int, String>()
                            val images = json.getJSONArray("images")
                            for (i in 0 until images.length()) {
                                val image = images.getJSONArray(i)
                                val id = image.getInt(0)
                                val name = image.getString(1)
                                val path = image.getString(2)
                                imagePaths[id] = path
                                imageNames[id] = name
                            }
                            // selectedIndex takes map_size, the side of the cell grid; terrain is
                            // one larger on each side, so map_size 10 gives 11 by 11 terrain
                            // values and 10 by 10 visible cells.
                            model.selectedIndex = json.getInt("map_size")
                            val cost = json.getInt("cost")
                            val nautri = json.getInt("nautri")
                            val diamonds = json.getInt("diamonds")
                            val visibleMap = json.getJSONArray("visible_map")
                            val terrain = Array(model.selectedIndex + 1) { IntArray(model.selectedIndex + 1) }
                            val visibleTerrain = Array(model.selectedIndex) { IntArray(model.selectedIndex) }
                            model.terrainGrid = visibleTerrain
                            // terrainText first holds the decoded bytes as text; only a successful
                            // decompression of the native decryption replaces it.
                            val terrainBytes = Base64.decode(json.getString("terrain"), Base64.NO_WRAP)
                            var terrainText = String(terrainBytes)
                            val decrypted = NativeUtils.decryptTerrain(terrainBytes)
                            try {
                                terrainText = MineViewModel.decompress(decrypted)
                            } catch (ignored: IOException) {
                                AppLog.log(1, "TIPMINER", "createMapFromJsonInBackground IOException: " + ignored.message)
                                // keeps the undecrypted text, which then fails the size check
                            }
                            val side = model.selectedIndex + 1
                            // For map_size 10 the text must be exactly 121 characters; any other
                            // length returns without updating anything.
                            if (terrainText.length != side * side) {
                                return
                            }
                            var pos = 0
                            for (row in 0 until model.selectedIndex + 1) {
                                for (col in 0 until model.selectedIndex + 1) {
                                    // Each character is one digit read row by row; a non digit
                                    // throws NumberFormatException, which this branch does not
                                    // catch.
                                    terrain[row][col] = Integer.parseInt(terrainText[pos].toString())
                                    pos++
                                }
                            }
                            val size = model.selectedIndex
                            // Every cell starts with rows set to cost before the visible map fills
                            // in its other fields.
                            val cells = Array(size) { Array(size) { Tile().also { it.rows = cost } } }
                            // Each entry is [x, y, imageId, name, status, level, enabled]; x and y
                            // index the cell grid directly, so values outside 0 to map_size - 1
                            // throw.
                            for (i in 0 until visibleMap.length()) {
                                val entry = visibleMap.getJSONArray(i)
                                val x = entry.getInt(0)
                                val y = entry.getInt(1)
                                val imageId = entry.getInt(2)
                                val name = entry.getString(3)
                                val status = entry.getString(4)
                                val level = entry.getInt(5)
                                cells[x][y].enabled = entry.getBoolean(6)
                                val cell = cells[x][y]
                                cell.index = imageId
                                cell.title = name
                                cell.label = status
                                cell.columns = level
                                // imageId 0 leaves description and hint at their defaults, since
                                // no image name or path is looked up.
                                if (imageId != 0) {
                                    cell.description = imageNames[imageId]
                                    cells[x][y].hint = imagePaths[imageId]
                                }
                            }
                            // cells without a status stay hidden
                            for (i in 0 until model.selectedIndex) {
                                for (j in 0 until model.selectedIndex) {
                                    // -1 marks a hidden cell. Cells are [x][y], terrain rows are y.
                                    visibleTerrain[i][j] = if (cells[i][j].label.isEmpty()) -1 else terrain[j][i]
                                }
                            }
                            // Both overlay grids are indexed [row][col], so they are written to
                            // cells[j][i] to match the [x][y] cell order; edge overlays are added
                            // before corner overlays, and -1 means none.
                            val edges = MineViewModel.expandTiles(terrain)
                            for (i in 0 until model.selectedIndex) {
                                for (j in 0 until model.selectedIndex) {
                                    val overlay = edges[i][j]
                                    if (overlay != -1) {
                                        val cell = cells[j][i]
                                        if (cell.iconIndexes == null) {
                                            cell.iconIndexes = ArrayList<Any?>()
                                        }
                                        cell.iconIndexes!!.add(overlay)
                                    }
                                }
                            }
                            val corners = MineViewModel.encodeNeighbors(terrain)
                            for (i in 0 until model.selectedIndex) {
                                for (j in 0 until model.selectedIndex) {
                                    val overlay = corners[i][j]
                                    if (overlay != -1) {
                                        val cell = cells[j][i]
                                        if (cell.iconIndexes == null) {
                                            cell.iconIndexes = ArrayList<Any?>()
                                        }
                                        cell.iconIndexes!!.add(overlay)
                                    }
                                }
                            }
                            // Only cells with a status get their icons built from the cut tiles,
                            // the same cells left visible in visibleTerrain.
                            for (row in cells.indices) {
                                for (col in cells[row].indices) {
                                    if (!cells[row][col].label.isEmpty()) {
                                        cells[row][col].loadIcons(tiles)
                                    }
                                }
                            }
                            // The cell grid is given to worldsLive and the nautri and diamonds
                            // counts to progressLive as one Pair, both through j.
                            model.worldsLive.j(cells)
                            model.progressLive.j(Pair(nautri, diamonds))
                            return
                        } catch (e: JSONException) {
                            ServerApi.sendDebugLog("TIPMINER", AppLog.newBuilder(1, "createMapFromJsonInBackground JSONException: ").append(e.message).toString())
                            return
                        }
                    }
                    // Reached only when the tileset loads but is not 256 by 96 pixels.
                    AppLog.log(1, "TIPMINER", "createMapFromJsonInBackground tileset has wrong size, should be 256x96")
                }
            }

            // Renders the world map from the JSON payload into blocks by blocks bitmaps, each
            // scaled to arg by arg pixels.
            12 -> {
                val state = target as GameState
                val json = payload as JSONObject
                try {
                    state.scaledSize = arg
                    val structure = json.getString("structure")
                    val blocks = json.getInt("blocks")
                    state.tileSize = json.getInt("map_size")
                    // The full map is blocks tiles of map_size pixels per side; map_size 32 with 4
                    // blocks gives a 128 by 128 grid and 16 bitmaps of 32 by 32.
                    val pixels = state.tileSize * blocks
                    val map = GameState.inflate(Base64.decode(json.getString("map"), Base64.NO_WRAP))
                    val backgroundColor = ResourcesCompat.getColor(state.resources, R.color.colorPrimaryDark, null)
                    val waterColor = Color.parseColor("#5c8ab9")
                    val earthColor = Color.parseColor("#7d764f")
                    val grassColor = Color.parseColor("#8ba049")
                    val bitmaps = Array(blocks) { arrayOfNulls<Bitmap>(blocks) }
                    val terrain = Array(pixels) { ByteArray(pixels) }
                    state.tileColors = terrain
                    // For any other structure the bitmaps stay null, so the !! below throws on the
                    // first tile, the catch ends the build and state.tiles keeps the new grid
                    // without icons.
                    if (structure == "array") {
                        for (x in 0 until pixels) {
                            for (y in 0 until pixels) {
                                // The map string is row-major (index y * pixels + x) and is stored
                                // as terrain[y][x]. Any character other than 0, 1 or 2 becomes -1.
                                terrain[y][x] = when (map[y * pixels + x]) {
                                    '0' -> 0
                                    '1' -> 1
                                    '2' -> 2
                                    else -> -1
                                }.toByte()
                            }
                        }
                        // Progress is an integer percentage; with 16 blocks it reads 6 after the
                        // first bitmap and 100 after the last.
                        val total = blocks * blocks
                        var done = 0
                        for (blockRow in 0 until blocks) {
                            for (blockCol in 0 until blocks) {
                                val bitmap = Bitmap.createBitmap(state.tileSize, state.tileSize, Bitmap.Config.ARGB_8888)
                                Canvas(bitmap).drawColor(backgroundColor)
                                for (py in 0 until state.tileSize) {
                                    for (px in 0 until state.tileSize) {
                                        // Pixel (px, py) of block (blockRow, blockCol) reads
                                        // terrain row blockRow * tileSize + py and column blockCol
                                        // * tileSize + px.
                                        when (terrain[blockRow * state.tileSize + py][state.tileSize * blockCol + px].toInt()) {
                                            0 -> bitmap.setPixel(px, py, waterColor)
                                            1 -> bitmap.setPixel(px, py, earthColor)
                                            2 -> bitmap.setPixel(px, py, grassColor)
                                            -1 -> {
                                                // unknown terrain keeps the background color
                                            }
                                            else -> bitmap.setPixel(px, py, 0)
                                        }
                                    }
                                }
                                bitmaps[blockRow][blockCol] = bitmap
                                done++
                                state.loading.j(done * 100 / total)
                            }
                        }
                    }
                    val tiles = Array(blocks) { Array(blocks) { Tile() } }
                    state.tiles = tiles
                    for (row in bitmaps.indices) {
                        for (col in bitmaps[row].indices) {
                            // bitmaps is [row][col] while tiles is [col][row], so each bitmap
                            // lands in the [x][y] order the cells use.
                            tiles[col][row].firstIcon = Bitmap.createScaledBitmap(bitmaps[row][col]!!, arg, arg, false)
                        }
                    }
                } catch (e: Exception) {
                    // a map that can't be built still posts the current tiles
                }
                // Runs whether or not the build succeeded, passing state.tiles to mapData through
                // j.
                state.mapData.j(state.tiles)
            }

            else -> {
                // Every unlisted type builds a ComplexColor task from the request owner, arg and
                // session and hands it with the owner's request to InstallTracker.executeAsync.
                val owner = target as RetryingRequest
                val value = payload as ChatSession
                val task = ComplexColor(owner, arg, value)
                InstallTracker.executeAsync(owner.request, task)
            }
        }

    }

    companion object {
        /**
         * Upper limit on adapter items kept after a top or bottom page load in type 10; the full
         * reload with arg 0 does not trim.
         */
        private const val CACHE_SIZE = 200
    }

}
