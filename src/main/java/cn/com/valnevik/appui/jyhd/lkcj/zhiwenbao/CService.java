/*
 * Runs a background audio loop. Each cycle it plays half a second of stereo PCM that can carry a
 * command pulse, records one second of mono input, and decodes pulse widths in the recording into
 * a hyphen-separated hex string. Sender and decoder state live in fields, so they carry over
 * between buffers and between getCodes calls. protocolProcessor stores the temperatures and
 * low-power flag it decodes in PineDatas, and a kept string is broadcast with action
 * android.intent.action.MY_RECEIVER. onCreate starts the loop; onDestroy stops the thread and
 * releases the audio objects.
 */
package cn.com.valnevik.appui.jyhd.lkcj.zhiwenbao;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.util.Log;

public class CService extends Service {
	
	private final static String TAG = CService.class.getSimpleName();
	
	String body_temper;
	String en_temper;
	String object_status;
	String voltage_status;
	String crc_status;
	private int count;
	public final static double  pai= 3.14;
	
	/**
	 * Sample rate in Hz for both playback and recording. getPluseCount handles only 22050 and
	 * 44100, and any other rate falls back to 8.
	 */
	int sampleRate=22050;

	/**
	 * Pulse-width threshold in samples at 22050 Hz. changePluseCount moves it through 7, 6, 5, 4
	 * and back to 7.
	 */
	int pluseCountMax = 7;
	int pluseCountMin = 4;
	int pluseCount = pluseCountMax;
	
	/**
	 * getCodes uses this value on both sides: above 500 counts as high, below -500 counts as low,
	 * and anything in between keeps the previous level.
	 */
	int compareValue = -500;
	int compareValue1 = 7000;
	int compareValue2 = -7000;
	
    PineDatas mshApplication;
	int sampledCount = 0;
	int iMinBufSize = 0;

	private AudioTrack aAudioTrack01 = null;
	private AudioRecord m_in_rec = null;//采音记录
	private AudioManager mAudioManager = null;
	short[] rev_buffer;
	int m_in_buf_size;
	byte[] data;
	short[] snd_buffer;
	short high_value = 0x7ff8;
	short low_value = (short) 0x8008;
	short zero_value = 0;

	int rev_data[] = new int[9];
	int rev_data_index = 0;
	int rev_bit_no = 0;
	int state;
	int freq_count = 0;
	
	int wide_cycle = 10;
	short last_rev_sound_value = 0;
	
	/**
	 * Set by the first of two short half-cycles; the second short half-cycle completes a 1 bit and
	 * clears it.
	 */
	boolean isShortPluseValue = false;
	
	int sample = 0;
	int lastsample = 0;
	int datanum = 0;
	int j;
	int m = 0;
	int n = 0;
	
	int diff_input = 0;
	
	int last_diff_input = 0;
	
	int sig_begin_status = 0;
	
	int sig_first_pulse = 1;//第一个脉宽标志
	int if_has_sig = 0;
	
	int sig_stop_count = 0;
	
	int temp_sig_count = 0;
	
	int sig_level_width = 0;
	
	int crc = 0;
	
	/**
	 * Bit slots of the frame being received, filled in order. getCodes drops any write past the
	 * 30000 slots.
	 */
	int[] temp_rev_channel_value = new int[30000];
	int temp_rev_index = 0;//脉宽个数
	
	int num = 0;
	
	int tx_data_num = 3;
	int tx_data_index = 0;
	int tx_data_bit_no = 0;
	int tx_status = 0;
	int bit_time = 0;
	
	final int INIT_TIME = 20;
	final int STARTBIT_TIME = 20;
	final int BIT1_TIME = 20;
	final int BIT0_TIME = 10;
	final int IDLE_TIME = 200;
	
	/**
	 * Values for state. The worker's switch handles only INIT and IDLE; any other value leaves the
	 * slot at zero.
	 */
	final int INIT = 0;
	final int STARTBIT = 1;
	final int SEND_DATA = 2;
	final int CRC_DATA = 4;
	final int IDLE = 5;
	
	String rev_data_string;

	/**
	 * Pause in milliseconds before each worker cycle. It is static, so every instance shares it,
	 * and a value of zero or less skips the sleep.
	 */
	public static int delayTime=1000;
	
	int enTem=0;
	public CService() {
		state = INIT;
	}
	
	/**
	 * Values 5 to 7 step down by one. 4 or lower, or anything above 7, resets to 7, giving
	 * 7→6→5→4→7.
	 */
	public void changePluseCount()
	{
		if ((pluseCount > pluseCountMax) || (pluseCount <= pluseCountMin))pluseCount = pluseCountMax;
		else pluseCount--;
		
		System.out.println("set pluse count is " + pluseCount);

	}
	
	/**
	 * Scales the threshold so the pulse duration stays the same: pluseCount 6 gives 6 at 22050 Hz
	 * and 12 at 44100 Hz.
	 */
	public int getPluseCount()
	{
		int pluse = 8;
		if(sampleRate == 44100)
			pluse = pluseCount * 2;
		else if(sampleRate == 22050)
			pluse = pluseCount;
		else pluse = 8;
		return pluse;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		ServiceStart();
		Log.d("wzz-----", "ceService start");
	}

	public void ServiceStart() {
		
		threadRunning = true;
		sampledCount = sampleRate;
		iMinBufSize = AudioTrack.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		Log.d("jie", "#############################AudioTrack BufSize "
				+ String.valueOf(iMinBufSize));
		
		// Buffers and the worker are created only when the minimum-buffer query succeeds;
		// otherwise no thread is started.
		if ((iMinBufSize != AudioTrack.ERROR_BAD_VALUE) && (iMinBufSize != AudioTrack.ERROR))
		{

		// The track buffer is fixed at sampleRate * 2 = 44100 bytes, which is 11025 stereo 16-bit
		// frames, or half a second. The final argument 1 is AudioTrack.MODE_STREAM.
		iMinBufSize = sampleRate * 2;
		try {
			aAudioTrack01 = new AudioTrack(AudioManager.STREAM_MUSIC,
					sampleRate, AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_16BIT, iMinBufSize, 1);

		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		}
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// 将系统媒体音量设置成最大
		int max = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max,
				AudioManager.FLAG_PLAY_SOUND);

		data = new byte[iMinBufSize];
		snd_buffer = new short[iMinBufSize / 2];
		m_in_buf_size = AudioRecord.getMinBufferSize(sampleRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		Log.d("jie", "AudioRecord buf_size" + String.valueOf(m_in_buf_size));
		m_in_buf_size = sampledCount * 2;
		// The recorder buffer is sampledCount bytes, and rev_buffer holds sampledCount shorts,
		// which is one second of mono audio.
		m_in_rec = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, sampledCount);

		rev_buffer = new short[sampledCount];
		
		m_in_rec.startRecording();
		aAudioTrack01.play();
		
		mshApplication = PineDatas.sharedPineDatas();
		
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (threadRunning) {
					try {
						if(delayTime>0)
							Thread.sleep(delayTime);
						
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					
					Log.d("wzz-----1111", "mshApplication.if_plug_in:"+mshApplication.if_plug_in);
					// While PineDatas reports no plug, nothing is played or recorded and the loop
					// just sleeps again.
					if (!mshApplication.if_plug_in)
					{
						
						continue;
					}
					Log.d("wzz-----", "2222");
					count = 0;
					
					// Fills the left-channel slots 0, 2, 4 and so on; each value is copied to the
					// right channel at the end of the iteration.
					for (count = 0; count < (iMinBufSize / 4); count++) {
						snd_buffer[2 * count] = zero_value;
						
					// state and freq_count are fields, so a pulse can continue into the next
					// buffer. They advance only while if_snd_cmd is set.
					if (mshApplication.if_snd_cmd)
					{
						switch (state) {
						case INIT:
							// Writes high samples while freq_count is at most narrow_cycle. After
							// that it switches to IDLE with the counter reset, and the
							// freq_count++ below makes IDLE start at 1.
							if ((freq_count ) <= mshApplication.narrow_cycle) {
								snd_buffer[2 * count] = high_value;
							} else {
								state = IDLE;
								freq_count = 0;
								break;
								
							}
							break;
							
						case IDLE:
							// Silence follows the pulse until freq_count passes IDLE_TIME. Then
							// if_snd_cmd is cleared, so each command is sent once, and INIT is set
							// for the next command.
							if (freq_count <= IDLE_TIME)
							{
								snd_buffer[2 * count] = zero_value;
							}
							else 
							{
								snd_buffer[2 * count] = zero_value;
								freq_count = 0;
								mshApplication.if_snd_cmd = false;
								Log.d("jie","send cmd!!!!");
								state = INIT;
							}
							break;
						default:
							break;
						}
						
						freq_count++;

					}

					else
						snd_buffer[2 * count] = zero_value;
					
					snd_buffer[2 * count + 1] = snd_buffer[2 * count];
					}
					int i = 0;
					// Splits each sample into two bytes, low byte first, as 16-bit PCM byte
					// buffers expect: 0x7ff8 becomes 0xf8 then 0x7f.
					for (short dVal : snd_buffer)
					{
						//short to byte and little-endian
						data[i++] = (byte) (dVal&0x00FF);
						data[i++] = (byte) ((dVal&0xFF00)>>>8);
						
					}
					
					// onDestroy nulls the track and the recorder; finding either one null ends the
					// worker.
					if (aAudioTrack01 == null)
						{
							break;
						}

					aAudioTrack01.write(data, 0, iMinBufSize);

					Log.d("wzz-----", "333333");

					if (m_in_rec == null)
					{
						Log.d("wzz-----", "m_in_rec == null ");
						break;
					}
					int index = 0;
					// Keeps reading until rev_buffer holds a full second. It stops early on a
					// negative error code or when the service stops; the local rec keeps one
					// reference for each read.
					while (index < sampledCount)
					{
						AudioRecord rec = m_in_rec;
						if (rec == null || !threadRunning)
							break;
						int readCount = rec.read(rev_buffer, index, sampledCount - index);
						if (readCount < 0)
							break;
						index += readCount;
					}

					Log.d("wzz-----", "444444");
					String result[] = new String[]{""};
					int codeCount = 0;
					// codeCount is where the next getCodes call resumes. Reaching within 200
					// samples of the end stops the scan; the threshold then steps unless the last
					// string starts with 0-0-0, and the result is nulled. A string shorter than
					// five characters, or one not starting with bb, keeps the scan going. A string
					// starting with bb is kept.
					for (boolean getStatus = true; getStatus == true; )
					{
					codeCount = getCodes(rev_buffer, codeCount, sampleRate, result);
					System.out.println("count is : " + codeCount + "sampleRate is " + sampleRate);
						if (codeCount >= (sampleRate - 200))
						{
							codeCount = 0;
							getStatus = false;
							if ((result[0] != null) && (result[0].substring(0, 5).equalsIgnoreCase("0-0-0")));
							else changePluseCount();
							result[0] = null;
						}
					else if ((result[0] != null) && (result[0].length() < 5))
							{
								getStatus = true;
							}
					else if ((result[0] != null) && (result[0].substring(0, 2).equalsIgnoreCase("bb") == false))
					{
						getStatus = true;
					}
					else if (result[0] != null) 
					getStatus = false;
					}
					Log.d("wzz-----", "555555");
					
					if ((result[0] != null) && (result[0].length() > 5))
					{
						Log.d("wzz-----", "ceService 得到有效字符串");
						System.out.println("得到有效字符串："+result[0]);
						
						
						Intent intentBR = new Intent();//创建Intent对象
				        intentBR.setAction("android.intent.action.MY_RECEIVER");//为Intent设置action属性
				        intentBR.putExtra("result",result[0]);//为Intent设置Extra属性
				        CService.this.sendBroadcast(intentBR);
				        
						continue;
					}
					
					Log.d("wzz-----", "ceService无有效字符串");
				}
			}
		});

		mThread.start();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	private void setMaxAudioSize() 
	{
		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (current != max)
		{
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_PLAY_SOUND);
		}
	}

	Thread mThread = null;
	boolean threadRunning = true;

	@Override
	public void onDestroy() {
		
		
		// Clearing threadRunning and interrupting the thread cuts the worker's sleep short so it
		// can leave its loop. The audio objects are then stopped, released and nulled.
		if (mThread != null) {
			threadRunning = false;
			mThread.interrupt();
			mThread = null;
		}
		
		
		if (aAudioTrack01 != null) {
			aAudioTrack01.stop();
			aAudioTrack01.release();
			aAudioTrack01 = null;
		}
		
		if (m_in_rec != null) {
			m_in_rec.stop();
			m_in_rec.release();
			m_in_rec = null;
		}

		super.onDestroy();
		Log.d("wzz-----", "ceService onDestroy");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	
	
	/**
	 * One pass over the whole buffer with ±7000 level thresholds. Silence below 400 lasting over
	 * 5000 samples (about 0.23 s at 22050 Hz) ends a frame. Width is judged against a fixed 15
	 * samples, and data starts at the first 1 bit from slot 0. Returns the last string decoded in
	 * this pass, or null if no frame ended.
	 */
	public String getCodes1(short[] srcdatas, int bufferSize)
	{
		String result = null;
		
		for (int index = 0; index < bufferSize; index++) {
			
			short rev_sound_value = srcdatas[index];
			
			if ((rev_sound_value > compareValue1) || (rev_sound_value < compareValue2))
			{
				if (if_has_sig == 0)
				{
					isShortPluseValue = false;
					temp_rev_index = 0;
					if_has_sig = 1;
					datanum = 0;
					sig_first_pulse = 0;
					diff_input = 0;
					if (rev_sound_value > compareValue1)
						lastsample = 1;
					else if (rev_sound_value < compareValue2)
						lastsample = 0;
				}
				sig_stop_count = 0;
			}
			
			if ((if_has_sig == 1) && (Math.abs(rev_sound_value) < 400))
			{
				sig_stop_count++;
				
				if (sig_stop_count > 5000)
				{
					if_has_sig = 0;
					temp_sig_count = 0;
					sig_begin_status = 0;
					sig_first_pulse = 1;
					sig_level_width = 0;
					int dataBeginIndex = 0;
					int i;
					for (i = 0; i < temp_rev_index; i++)
					{
						if (temp_rev_channel_value[i] == 1)
						{
							dataBeginIndex = i;
							break;
						}
					}
					
					rev_data_string = "";
					int dataLength = 11;
					for (i = 0; i < dataLength; i++)
					{
						int highValue = 0;
						int lowValue = 0;
						int finalValue = 0;
						for (int j = 0; j < 4; j++)
						{
							highValue |= temp_rev_channel_value[i * 10 + dataBeginIndex + j] << j;
							lowValue |= temp_rev_channel_value[i * 10 + dataBeginIndex + 5 + j] << j;
						}
						finalValue = (highValue << 4 | lowValue);	
						rev_data_string += Integer.toHexString(finalValue);
						rev_data_string += '-';
						
						
						if (dataLength > 5)
							protocolProcessor(i, finalValue);

						if (i == 1)
						{
							dataLength = finalValue + 4;
							if (dataLength == 9)
							{
								receivedDataType = 1;
							}
							else
							{
								receivedDataType = 0;
							}
						}


					}
						
					result = rev_data_string;
				}
			}
			
			if (if_has_sig == 1)
			{
				if (rev_sound_value > 7000)
				{
					sample = 1;
				}
				else if (rev_sound_value < -7000)
				{
					sample = 0;
				}
				
				
				
				
				if ((lastsample != sample))
				{
					if (diff_input > 15)
					{
						temp_rev_channel_value[temp_rev_index] = 0;
						temp_rev_index++;
						isShortPluseValue = false;
					}
					else
					{
					// A run of exactly 15 samples matches neither branch, so it adds no bit and
					// leaves the pairing flag unchanged.
					if (diff_input < 15)
						{
							if (isShortPluseValue == false)
								{
									isShortPluseValue = true;
								}
							else
								{
									temp_rev_channel_value[temp_rev_index] = 1;
									temp_rev_index++;
									isShortPluseValue = false;
								}
							
						}
					}
					
					diff_input = 0;
					datanum++;
					
				}
				
				lastsample = sample;
				
				diff_input++;
			}
			
		}
		return result;
		
	}
	
	/**
	 * Decodes from srcdatas[count] up to bufferSize. It returns the index where a frame ended,
	 * with that frame's string in result[0]. If no frame ends, it returns bufferSize and result[0]
	 * keeps the last string decoded by any call.
	 */
	public int getCodes(short[] srcdatas, int count, int bufferSize, String[] result)
	{
		int index = 0;
		for (index = count; index < bufferSize; index++) {
			
			short rev_sound_value = srcdatas[index];
			
			// A sample beyond ±500 opens a frame if none is open: it resets the decoder and takes
			// the starting level from the sample's sign. Any such sample also resets the silence
			// count.
			if ((rev_sound_value > Math.abs(compareValue)) || (rev_sound_value < compareValue))
			{
				if (if_has_sig == 0)
				{
					isShortPluseValue = false;
					temp_rev_index = 0;
					if_has_sig = 1;
					datanum = 0;
					sig_first_pulse = 0;
					diff_input = 0;
					if (rev_sound_value > Math.abs(compareValue))
						lastsample = 1;
					else if (rev_sound_value < compareValue)
						lastsample = 0;
				}
				sig_stop_count = 0;
			}
			
			// More than 250 samples within ±200 (about 11 ms at 22050 Hz), with no sample beyond
			// ±500 in between, close the frame. Samples between 200 and 500 neither add to the
			// count nor reset it.
			if ((if_has_sig == 1) && (Math.abs(rev_sound_value) < 200))
			{
				sig_stop_count++;
				if (sig_stop_count > 250)
				{
					if_has_sig = 0;
					temp_sig_count = 0;
					sig_begin_status = 0;
					sig_first_pulse = 1;
					sig_level_width = 0;
					int dataBeginIndex = 0;
					int i;
					// Data starts at the first 1 bit from slot 8 onward; if there is none, slot 0
					// is used.
					for (i = 0; i < temp_rev_index; i++)
					{
						if (i >= 8){
						if (temp_rev_channel_value[i] == 1)
						{
							dataBeginIndex = i;
							break;
						}
						}
					}
					
					rev_data_string = "";
					int dataLength = 11;
					// Each byte spans 10 slots. Slots 0 to 3 form the high nibble and slots 5 to 8
					// the low nibble, least significant bit first. For example, 1,0,0,0 and
					// 1,1,0,0 give byte 0x13, which appends "13-" with no leading zero.
					for (i = 0; i < dataLength; i++)
					{
						int highValue = 0;
						int lowValue = 0;
						int finalValue = 0;
						for (int j = 0; j < 4; j++)
						{
							highValue |= temp_rev_channel_value[i * 10 + dataBeginIndex + j] << j;
							lowValue |= temp_rev_channel_value[i * 10 + dataBeginIndex + 5 + j] << j;
						}
						finalValue = (highValue << 4 | lowValue);	
						rev_data_string += Integer.toHexString(finalValue);
						rev_data_string += '-';
						
						
						if (dataLength > 5)
							protocolProcessor(i, finalValue);

						// Byte 1 sets the length to its value plus 4. A value of 5 means 9 bytes
						// in all and sets receivedDataType to 1.
						if (i == 1)
						{
							dataLength = finalValue + 4;
							if (dataLength == 9)
							{
								receivedDataType = 1;
							}
							else
							{
								receivedDataType = 0;
							}
						}


					}
						
					result[0] = rev_data_string;
					return index;
				}
			}
			
			if (if_has_sig == 1)
			{
				if (rev_sound_value > Math.abs(compareValue))
				{
					sample = 1;
				}
				else if (rev_sound_value < compareValue)
				{
					sample = 0;
				}
				
				
				
				
				// diff_input is the length of the run that just ended. With pluseCount 7 at 22050
				// Hz, a 10-sample run adds a 0, and two 5-sample runs in a row add a 1.
				if ((lastsample != sample))
				{
					if (diff_input > getPluseCount())
					{
						if (temp_rev_index < temp_rev_channel_value.length)
							temp_rev_channel_value[temp_rev_index++] = 0;
						isShortPluseValue = false;
					}
					else if (diff_input <= getPluseCount())
					{
						{
							if (isShortPluseValue == false)
								{
									isShortPluseValue = true;
								}
							else
								{
									if (temp_rev_index < temp_rev_channel_value.length)
										temp_rev_channel_value[temp_rev_index++] = 1;
									isShortPluseValue = false;
								}
							
						}
					}
					
					diff_input = 0;
					datanum++;
					
				}
				
				lastsample = sample;
				
				diff_input++;
			}
			count++;
		}
		result[0] = rev_data_string;
		return count;
		
	}
	int receivedDataType = 0;
	/**
	 * 按字节序号解析协议数据：环境温度、体温、物体温度
	 */
	public void protocolProcessor(int i, int value) {
	
		// Bytes 3-4, 5-6 and 7-8 are high/low pairs joined in enTem and divided by 10: 0x01 then
		// 0x2c gives 300, stored as 30.0. enTem is reset after each low byte.
		if (i == 3)	{	
			int low_power = value << 8& 0x8000;
			// A byte 3 value of 1 to 127 sets the low-power flag; 0, or 128 and above, clears it.
			if (value < 128 && value > 0)
			{
				PineDatas.sharedPineDatas().m_lowpower = true;	
			}else
			{
				PineDatas.sharedPineDatas().m_lowpower = false;	
			}
			
			enTem |= value << 8;
			// Bit 15 is dropped from the first value only, so 0x81 then 0x2c also gives 30.0.
			enTem &= 0x7fff;
		}	
		if (i == 4)	{
			enTem |= value;
			PineDatas.sharedPineDatas().m_enTem = enTem / 10f;
			enTem=0;
		}
		
		if (i == 5)	{	
			enTem |= value << 8;
		}
		if (i == 6)	{
			enTem |= value;
			PineDatas.sharedPineDatas().m_bodyTem = enTem / 10f;
			enTem=0;
		}
		if (i == 7)	{	
			enTem |= value << 8;
		}
		if (i == 8)	{
			enTem |= value;
			PineDatas.sharedPineDatas().m_objectTem = enTem / 10f;
			enTem=0;
		}
	}

}
