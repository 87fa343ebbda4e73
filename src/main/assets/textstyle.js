javascript:(function(){var s=document.body.style;s.fontFamily='Arial, Helvetica, sans-serif';s.color='rgb(51,51,51)';s.lineHeight='1.6';s.wordWrap='break-word';})()
