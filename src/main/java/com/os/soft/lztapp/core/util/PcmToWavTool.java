package com.os.soft.lztapp.core.util;

import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps raw PCM in a 44-byte WAV header. Bits per sample is written as the fixed value 16, and
 * block align as channels * 2.
 */
public class PcmToWavTool {
    private int mBufferSize;//缓存的音频大小
    private int mSampleRate;//采样率
    private int mChannel;

    public PcmToWavTool(int sampleRateInHz, int channelConfig, int audioFormat) {
        this.mSampleRate = sampleRateInHz;
        this.mChannel = channelConfig;
        // The read buffer is sized to AudioRecord's minimum for these settings. It only sets the
        // copy chunk size, not the output.
        mBufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannel, audioFormat);
    }

    /**
     * 任何一种文件在头部添加相应的头文件才能够确定的表示这种文件的格式。
     * WAVE文件是由RIFF文件格式中定义的，因此WAVE文件也由Chunk组成。在WAV文件中，一个Chunk的头两个字段是: ChunkId和ChunkSize。
     * WAV文件所有字段都是小尾顺序(高位字节放在地址的高端，低位字节放在地址的低端)。
     *
     * 详细描述见下面解释：
     *
     * 字段名称　属    性    长度(字节)    描述
     * *****************************wav文件头*********************************desc
     * ChunkID      只读、 0           4          必须为“RIFF”
     * ChunkSize    只读、 4           4         文件长度(也就是整个文件 - 8字节)(wav文件的头长度为44字节)
     * Format       只读、 8           4          必须为“WAVE”
     * *****************************音频格式************************************
     * Subchunk1ID  只读、 12          4          必须为"fmt "(f, m, t以及一个空格)
     * Subchunk1Size   只读、 16          4          16，16代表PCM格式
     * AudioFormat  只读、 20          2          1代表PCM格式。其他值代表压缩格式。
     * NumChannels  只读、 22          2          单声道：1，立体声：2等
     * SampleRate      只读、 24          4          采样频率(每秒的样本数)。
     * ByteRate        只读、 28          4          SampleRate * NumChannels * BitsPerSample/8
     * BlockAlign      只读、 32          2          每个样本的数据块NumChannels * BitsPerSample/8
     * BitsPerSample只读、 34          2          比特数/样本(BPS)
     * ********************************数据*********************************
     * Subchunk2ID  只读、 36          4          必须为"data"(d, a, t, a)
     * Subchunk2Size   只读、 40          4          NumSamples * NumChannels * BitsPerSample/8
     *
     * @param out               输出文件流
     * @param totalAudioLen     音频数据字节长度
     * @param totalDataLen      音频数据字节长度 + 36 == totalAudioLen + 44 - 8
     * @param longSampleRate    采样频率
     * @param channels          声道数量
     * @param byteRate          码率
     * @throws IOException
     */
    private void writeWaveFileHeader(FileOutputStream out, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        // All lengths are little-endian 32-bit, and only the low 32 bits of each long are written.
        // E.g. totalDataLen 32036 = 0x7D24 is written as bytes 24 7D 00 00.
        byte[] headDesc = new byte[]{
                'R', 'I', 'F', 'F',
                (byte) (totalDataLen & 0xff), (byte) ((totalDataLen >> 8) & 0xff), (byte) ((totalDataLen >> 16) & 0xff), (byte) ((totalDataLen >> 24) & 0xff),
                'W', 'A', 'V', 'E'
        };
        // The 12 bytes above plus these 32 make up the 44-byte header.
        byte[] headAudioFormat = new byte[]{
                'f', 'm', 't', ' ',             //1~4：“fmt ”   描述格式
                16, 0, 0, 0,                      //5~8：Sub Chunk的大小(不含头部和自身)
                1, 0,                             //9~10：音频格式:1代表PCM格式。其他值代表压缩格式。
                (byte) channels, 0,               //11~12：声道数
                (byte) (longSampleRate & 0xff), (byte) ((longSampleRate >> 8) & 0xff), (byte) ((longSampleRate >> 16) & 0xff), (byte) ((longSampleRate >> 24) & 0xff), //13~16:采样频率
                (byte) (byteRate & 0xff), (byte) ((byteRate >> 8) & 0xff), (byte) ((byteRate >> 16) & 0xff), (byte) ((byteRate >> 24) & 0xff),//17~20:每秒的数据量 = 16 * 声道数 * (hz/8)
                (byte) (channels * 2), 0,         //21~22：数据块对齐
                16, 0,                            //23~24：每个样本的比特数
                'd', 'a', 't', 'a',             //25~28:子块DATA标识符
                (byte) (totalAudioLen & 0xff), (byte) ((totalAudioLen >> 8) & 0xff), (byte) ((totalAudioLen >> 16) & 0xff), (byte) ((totalAudioLen >> 24) & 0xff)//29~32
        };
        out.write(headDesc, 0, headDesc.length);
        out.write(headAudioFormat, 0, headAudioFormat.length);
    }

    /**
     * 将 pcm 文件转换为 wav 文件
     */
    public void pcmToWav(String pcmPath, String wavPath) {
        long longSampleRate = mSampleRate;//采样频率
        // 16 is AudioFormat.CHANNEL_IN_MONO; any other channel config is written as two channels.
        int channels = mChannel == 16 ? 1 : 2;
        // Bytes per second for 16-bit samples: 16000 Hz mono gives 16 * 16000 * 1 / 8 = 32000.
        long byteRate = 16 * mSampleRate * channels / 8; //码率 hz * bit-rate = hz * 位宽
        int bufferSize = mBufferSize;
        byte[] data = new byte[bufferSize];
        try (FileInputStream fileInputStream = new FileInputStream(pcmPath);
             final FileOutputStream out = new FileOutputStream(wavPath)) {
            // The header needs the data length before any audio is copied, so it is taken from the
            // file size up front.
            long totalAudioLen = fileInputStream.getChannel().size();// pcm文件字节长度
            // The RIFF size excludes the 8-byte "RIFF"+size prefix, so 32000 bytes of PCM give
            // 32036.
            long totalDataLen = totalAudioLen + 44 - 8;// 36 + fileInputStream.getChannel().size() == wav文件字节总长度 - 8
            writeWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels, byteRate);
            int length;
            while ((length = fileInputStream.read(data)) != -1) {
                out.write(data, 0, length);
            }
            fileInputStream.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
